/*
 * Displays rows of fuel price history, where each FuelRecord's type field picks how its row looks.
 * getItemViewType returns that type, onCreateViewHolder maps 1, 2 and 3 to the title, red and
 * plain holders and anything else to the default holder, and onBindViewHolder casts back on the
 * same numbers, so the two mappings must stay in step or the cast fails. All four holders inflate
 * the same layout and find the same views; only the styling and date handling in onBindViewHolder
 * tell them apart.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmera.dollarlebanon.R;

import java.util.ArrayList;

import app.models.FuelRecord;
import app.util.DateHelper;

public final class FuelHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set on each bind to the R.string.currency text, which the title row shows after each price.
     */
    public String language;

    public ArrayList<FuelRecord> items;
    public Activity activity;

    /**
     * Holder for type 3 rows; its views match the other three holders, and the class only marks
     * which styling the row gets.
     */
    public static final class PlainRowHolder extends RecyclerView.ViewHolder {
        public TextView g95View, g98View, gasView, dieselView, dateView;

        public PlainRowHolder(View view) {
            super(view);
            g95View = view.findViewById(R.id.g_95);
            g98View = view.findViewById(R.id.g_98);
            gasView = view.findViewById(R.id.gas);
            dieselView = view.findViewById(R.id.diesel);
            dateView = view.findViewById(R.id.date);
        }
    }

    /**
     * Holder for type 2 rows, which get dark red text.
     */
    public static final class RedRowHolder extends RecyclerView.ViewHolder {
        public TextView g95View, g98View, gasView, dieselView, dateView;

        public RedRowHolder(View view) {
            super(view);
            g95View = view.findViewById(R.id.g_95);
            g98View = view.findViewById(R.id.g_98);
            gasView = view.findViewById(R.id.gas);
            dieselView = view.findViewById(R.id.diesel);
            dateView = view.findViewById(R.id.date);
        }
    }

    /**
     * Holder for any type other than 1, 2 or 3; it is bound with no color or background changes,
     * so it keeps the layout's own styling. RecyclerView reuses holders only within one view type,
     * so gold or red styling does not carry over here.
     */
    public static final class DefaultRowHolder extends RecyclerView.ViewHolder {
        public TextView g95View, g98View, gasView, dieselView, dateView;

        public DefaultRowHolder(View view) {
            super(view);
            g95View = view.findViewById(R.id.g_95);
            g98View = view.findViewById(R.id.g_98);
            gasView = view.findViewById(R.id.gas);
            dieselView = view.findViewById(R.id.diesel);
            dateView = view.findViewById(R.id.date);
        }
    }

    /**
     * Holder for type 1 rows, the header row whose date is shown as stored rather than formatted.
     */
    public static final class TitleRowHolder extends RecyclerView.ViewHolder {
        public TextView g95View, g98View, gasView, dieselView, dateView;

        public TitleRowHolder(View view) {
            super(view);
            g95View = view.findViewById(R.id.g_95);
            g98View = view.findViewById(R.id.g_98);
            gasView = view.findViewById(R.id.gas);
            dieselView = view.findViewById(R.id.diesel);
            dateView = view.findViewById(R.id.date);
        }
    }

    /**
     * These hold the most recently bound holder of each type and are reassigned on every bind.
     */
    public TitleRowHolder titleHolder;
    public RedRowHolder redHolder;
    public PlainRowHolder plainHolder;
    public DefaultRowHolder defaultHolder;

    public FuelHistoryAdapter(Activity activity, ArrayList<FuelRecord> items) {
        this.items = items;
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Read from the activity's resources on every bind.
        language = activity.getString(R.string.currency);

        // Type 1: gold text and the title background on all five cells; each price gets the
        // currency text in parentheses, e.g. g95 1500 becomes "1500(" + currency text + ")".
        if (holder.getItemViewType() == 1) {
            titleHolder = (TitleRowHolder) holder;
            titleHolder.dateView.setTextColor(activity.getResources().getColor(R.color.gold));
            titleHolder.g95View.setTextColor(activity.getResources().getColor(R.color.gold));
            titleHolder.g98View.setTextColor(activity.getResources().getColor(R.color.gold));
            titleHolder.dieselView.setTextColor(activity.getResources().getColor(R.color.gold));
            titleHolder.gasView.setTextColor(activity.getResources().getColor(R.color.gold));
            titleHolder.dateView.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background_title));
            titleHolder.g95View.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background_title));
            titleHolder.g98View.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background_title));
            titleHolder.dieselView.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background_title));
            titleHolder.gasView.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background_title));
            titleHolder.dateView.setText(items.get(position).date);
            titleHolder.g95View.setText("" + items.get(position).g95 + "(" + language + ")");
            titleHolder.g98View.setText("" + items.get(position).g98 + "(" + language + ")");
            titleHolder.gasView.setText("" + items.get(position).gas + "(" + language + ")");
            titleHolder.dieselView.setText("" + items.get(position).diesel + "(" + language + ")");

        } else if (holder.getItemViewType() == 2) {
            redHolder = (RedRowHolder) holder;
            redHolder.dateView.setTextColor(activity.getResources().getColor(R.color.darkRed));
            redHolder.g95View.setTextColor(activity.getResources().getColor(R.color.darkRed));
            redHolder.g98View.setTextColor(activity.getResources().getColor(R.color.darkRed));
            redHolder.dieselView.setTextColor(activity.getResources().getColor(R.color.darkRed));
            redHolder.gasView.setTextColor(activity.getResources().getColor(R.color.darkRed));
            redHolder.g95View.setText("" + items.get(position).g95);
            redHolder.g98View.setText("" + items.get(position).g98);
            redHolder.gasView.setText("" + items.get(position).gas);
            redHolder.dieselView.setText("" + items.get(position).diesel);

            try {
                // date must be a number string for DateHelper.dayMonthYear; if parsing or
                // formatting fails, the error is swallowed and the date cell keeps whatever text
                // the recycled view already had.
                redHolder.dateView.setText(DateHelper.dayMonthYear(Long.parseLong(items.get(position).date)));
            } catch (Exception | Error e) {
            }

        } else if (holder.getItemViewType() == 3) {
            // Type 3: the histroy_background2 background with the layout's own text color.
            plainHolder = (PlainRowHolder) holder;
            plainHolder.dateView.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background2));
            plainHolder.g95View.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background2));
            plainHolder.g98View.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background2));
            plainHolder.dieselView.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background2));
            plainHolder.gasView.setBackground(activity.getResources().getDrawable(R.drawable.histroy_background2));
            plainHolder.g95View.setText("" + items.get(position).g95);
            plainHolder.g98View.setText("" + items.get(position).g98);
            plainHolder.gasView.setText("" + items.get(position).gas);
            plainHolder.dieselView.setText("" + items.get(position).diesel);

            try {
                plainHolder.dateView.setText(DateHelper.dayMonthYear(Long.parseLong(items.get(position).date)));
            } catch (Exception | Error e) {
            }
        } else {
            // Any other type: values and formatted date only, no styling.
            defaultHolder = (DefaultRowHolder) holder;
            defaultHolder.g95View.setText("" + items.get(position).g95);
            defaultHolder.g98View.setText("" + items.get(position).g98);
            defaultHolder.gasView.setText("" + items.get(position).gas);
            defaultHolder.dieselView.setText("" + items.get(position).diesel);

            try {
                defaultHolder.dateView.setText(DateHelper.dayMonthYear(Long.parseLong(items.get(position).date)));
            } catch (Exception | Error e) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates the same layout; the holder class chosen here is what the casts in
        // onBindViewHolder rely on.
        if (viewType == 1) {
            View view = LayoutUtils.inflate(parent, R.layout.layout_fuel_history, parent, false);
            return new TitleRowHolder(view);
        } else if (viewType == 2) {
            View view = LayoutUtils.inflate(parent, R.layout.layout_fuel_history, parent, false);
            return new RedRowHolder(view);
        } else if (viewType == 3) {
            View view = LayoutUtils.inflate(parent, R.layout.layout_fuel_history, parent, false);
            return new PlainRowHolder(view);
        } else {
            View view = LayoutUtils.inflate(parent, R.layout.layout_fuel_history, parent, false);
            return new DefaultRowHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public int getItemViewType(int position) {
        // The type comes straight from the record, so any value other than 1, 2 or 3 falls through
        // to the default holder.
        return items.get(position).type;
    }
}
