// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): a View that draws the lines of its LineData with axes, labels, description and legend; a touch highlights the nearest entry (no zoom or drag).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * The library's chart is a ViewGroup, but this one extends View. It keeps no viewport and fits
 * every frame to all entries, so there is no zoom, drag or visible-range state to set.
 */
public class LineChart extends View {
    private static final int Y_LABELS = 6;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ValueFormatter defaultFormatter = new ValueFormatter() {
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private final String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    /**
     * Only mTouchEnabled is ever read. The drag, scale, pinch-zoom and deceleration switches are
     * stored and have no effect, whereas the library uses them to pan and zoom.
     */
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom, mDragDeceleration = true;
    private int highlightSet = -1, highlightIndex = -1;
    // Drawing state of the last frame, used to find the entry a touch is nearest to.
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        highlightSet = -1;
        highlightIndex = -1;
    }

    /** Drops the data; the chart shows its no-data text. */
    public void clear() {
        mData = null;
        highlightSet = -1;
        highlightIndex = -1;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** Used only when the grid background is drawn, which is off by default, as in the library. */
    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDeceleration = enabled;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        // A highlight here reports to no listener: there is no setOnChartValueSelectedListener as
        // in the library, so the pick only changes what is drawn.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float best = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = Math.abs(px(e.getX()) - event.getX()) + Math.abs(py(e.getY()) - event.getY()) / 4f;
                    if (d < best) {
                        best = d;
                        highlightSet = s;
                        highlightIndex = i;
                    }
                }
            }
            invalidate();
        }
        return true;
    }

    private float px(float x) {
        return content.left + (xMax == xMin ? content.width() / 2f : (x - xMin) / (xMax - xMin) * content.width());
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float textHeight(float sizeDp) {
        paint.setTextSize(dp(sizeDp));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mNoDataTextColor);
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeBounds();
        layoutContent();
        drawAxes(canvas);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            drawDataSet(canvas, mData.getDataSets().get(s), s);
        }
        drawDescriptionAndLegend(canvas);
    }

    private void computeBounds() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (yMax == yMin) {
            yMax += 1f;
            yMin -= 1f;
        }
        // 10 % room above and below the values, as the library's axes leave by default.
        float range = yMax - yMin;
        yMax += range * 0.1f;
        yMin -= range * 0.1f;
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        paint.setTextSize(dp(axis.getTextSize()));
        return Math.max(paint.measureText(defaultFormatter.getFormattedValue(yMax)),
                paint.measureText(defaultFormatter.getFormattedValue(yMin))) + dp(5f);
    }

    private void layoutContent() {
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? textHeight(mXAxis.getTextSize()) + dp(5f) : 0f;
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED;
        float legend = mLegend.isEnabled() ? Math.max(textHeight(mLegend.getTextSize()), dp(8f)) + dp(10f) : 0f;
        content.set(dp(mExtraLeft) + dp(5f) + yLabelWidth(mAxisLeft),
                dp(mExtraTop) + dp(10f) + (top ? xLabels : 0f),
                getWidth() - dp(mExtraRight) - dp(5f) - yLabelWidth(mAxisRight),
                getHeight() - dp(mExtraBottom) - legend - (bottom ? xLabels : 0f));
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis == mAxisLeft;
            for (int i = 0; i < Y_LABELS; i++) {
                // The padded range is split into five equal steps without rounding, whereas the
                // library rounds the interval to a readable value and lets setLabelCount change
                // the count. For example, values 0 to 10 are padded to -1 to 11 and labelled -1,
                // 1.4, 3.8, 6.2, 8.6 and 11.
                float value = yMin + (yMax - yMin) * i / (Y_LABELS - 1);
                float y = py(value);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.GRAY);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    // The y labels always use the built-in formatter, so a formatter set on a
                    // YAxis is ignored here, unlike in the library.
                    drawLabel(canvas, axis, defaultFormatter.getFormattedValue(value),
                            left ? content.left - dp(5f) : content.right + dp(5f), y + textHeight(axis.getTextSize()) / 3f,
                            left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                float x = left ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (!mXAxis.isEnabled()) {
            return;
        }
        ValueFormatter f = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter() : defaultFormatter;
        paint.setTextSize(dp(mXAxis.getTextSize()));
        float step = mXAxis.isGranularityEnabled() ? Math.max(mXAxis.getGranularity(), 1e-6f) : Math.max((xMax - xMin) / 5f, 1e-6f);
        // Skip labels so that they do not overlap.
        float labelWidth = paint.measureText(f.getFormattedValue(xMax)) + dp(6f);
        while (xMax > xMin && content.width() * step / (xMax - xMin) < labelWidth) {
            step *= 2f;
        }
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        float textH = textHeight(mXAxis.getTextSize());
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax + step / 1000f; x += step) {
            float sx = px(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(sx, content.top, sx, content.bottom, paint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = f.getFormattedValue(x);
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    drawLabel(canvas, mXAxis, label, sx, content.top - dp(5f), Paint.Align.CENTER);
                }
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    drawLabel(canvas, mXAxis, label, sx, content.bottom + dp(3f) + textH * 0.8f, Paint.Align.CENTER);
                }
                if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                    drawLabel(canvas, mXAxis, label, sx, content.top + textH, Paint.Align.CENTER);
                }
                if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    drawLabel(canvas, mXAxis, label, sx, content.bottom - dp(3f), Paint.Align.CENTER);
                }
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            float y = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawLabel(Canvas canvas, AxisBase axis, String text, float x, float y, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        // Axis labels always use the default typeface, because these axes have no setTypeface as
        // the library's do.
        paint.setTypeface(null);
        canvas.drawText(text, x, y, paint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int setIndex) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path line = new Path();
        Entry first = set.getEntryForIndex(0);
        line.moveTo(px(first.getX()), py(first.getY()));
        for (int i = 1; i < n; i++) {
            Entry prev = set.getEntryForIndex(i - 1);
            Entry cur = set.getEntryForIndex(i);
            float x0 = px(prev.getX()), y0 = py(prev.getY()), x1 = px(cur.getX()), y1 = py(cur.getY());
            LineDataSet.Mode mode = set.getMode();
            if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry before = set.getEntryForIndex(Math.max(i - 2, 0));
                Entry next = set.getEntryForIndex(Math.min(i + 1, n - 1));
                float k = set.getCubicIntensity();
                line.cubicTo(x0 + (x1 - px(before.getX())) * k, y0 + (y1 - py(before.getY())) * k,
                        x1 - (px(next.getX()) - x0) * k, y1 - (py(next.getY()) - y0) * k, x1, y1);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (x0 + x1) / 2f;
                line.cubicTo(mid, y0, mid, y1, x1, y1);
            } else if (mode == LineDataSet.Mode.STEPPED) {
                line.lineTo(x1, y0);
                line.lineTo(x1, y1);
            } else {
                line.lineTo(x1, y1);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            Entry last = set.getEntryForIndex(n - 1);
            fill.lineTo(px(last.getX()), content.bottom);
            fill.lineTo(px(first.getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            canvas.save();
            canvas.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds(new Rect((int) content.left, (int) content.top, (int) content.right, (int) content.bottom));
                drawable.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawRect(content, paint);
                paint.setAlpha(255);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.getCircleRadius() > 2.5f) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius() / 2f), paint);
                }
            }
            // Values are written only while they can be told apart (the library's 100-entry limit).
            if (set.isDrawValuesEnabled() && n <= 100) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTypeface(set.getValueTypeface());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(defaultFormatter.getFormattedValue(e.getY()), x, y - dp(set.getCircleRadius() + 3f), paint);
                paint.setTypeface(null);
            }
            if (setIndex == highlightSet && i == highlightIndex) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1f));
                paint.setColor(set.getHighLightColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    private void drawDescriptionAndLegend(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            paint.setColor(mDescription.getTextColor());
            paint.setTextSize(dp(mDescription.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(mExtraRight) - dp(5f), content.bottom - dp(5f), paint);
        }
        if (!mLegend.isEnabled()) {
            return;
        }
        float x = dp(mExtraLeft) + dp(5f);
        float y = getHeight() - dp(mExtraBottom) - dp(5f);
        paint.setTextSize(dp(mLegend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : mData.getDataSets()) {
            float form = dp(set.getFormSize());
            paint.setColor(set.getColor());
            // Each legend entry is a filled square of the set's colour; there is no choice of form
            // as with the library's Legend.setForm.
            canvas.drawRect(x, y - form, x + form, y, paint);
            x += form + dp(5f);
            if (set.getLabel() != null) {
                paint.setColor(mLegend.getTextColor());
                canvas.drawText(set.getLabel(), x, y, paint);
                x += paint.measureText(set.getLabel()) + dp(10f);
            }
        }
    }
}
