/*
 * Click listener that enlarges a SingleNew screen's message, title and time text by one sp each
 * and saves the three sizes through its preferences editor.
 */
package app.callbacks;

import android.util.TypedValue;
import android.view.View;

import com.welmera.dollarlebanon.SingleNew;

public final class IncreaseTextSizeClickListener implements View.OnClickListener {
    public final SingleNew singleNew;

    public IncreaseTextSizeClickListener(SingleNew singleNew) {
        this.singleNew = singleNew;
    }

    @Override
    public void onClick(View v) {
        // Only the message size is bounded: from 22 a click gives 23, after which clicks do
        // nothing; the title and time sizes move in step with it.
        if (singleNew.messageTextSize <= 22) {
            singleNew.messageTextSize++;
            singleNew.titleTextSize++;
            singleNew.timeTextSize++;
            singleNew.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, singleNew.messageTextSize);
            singleNew.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, singleNew.titleTextSize);
            singleNew.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, singleNew.timeTextSize);
            singleNew.textEditor.putString("t", String.valueOf(singleNew.titleTextSize));
            singleNew.textEditor.putString("m", String.valueOf(singleNew.messageTextSize));
            singleNew.textEditor.putString("ti", String.valueOf(singleNew.timeTextSize));
            singleNew.textEditor.apply();
        }
    }
}
