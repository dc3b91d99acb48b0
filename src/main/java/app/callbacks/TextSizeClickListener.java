/*
 * Click listener with two modes: mode 0 closes a SellDollar screen, and any other mode resets a
 * SingleNew screen's message, title and time text to 16, 14 and 14 sp and saves them.
 */
package app.callbacks;

import android.util.TypedValue;
import android.view.View;

import base.BaseActivity;

import com.welmera.dollarlebanon.SellDollar;
import com.welmera.dollarlebanon.SingleNew;

public final class TextSizeClickListener implements View.OnClickListener {

    public final BaseActivity owner;
    public final int mode;

    public TextSizeClickListener(BaseActivity singleNew, int mode) {
        this.mode = mode;
        this.owner = singleNew;
    }


    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ((SellDollar) owner).finish();
                break;
            default:
                final SingleNew s1 = (SingleNew) owner;
                // 16 lies between the shrink floor of 13 and the grow ceiling of 23 kept by the
                // other listeners, so both growing and shrinking work after a reset.
                int msgTextSize = 16;
                s1.messageTextSize = msgTextSize;
                int titleTextSize = 14;
                s1.titleTextSize = titleTextSize;
                int timeTextSize = 14;
                s1.timeTextSize = timeTextSize;
                s1.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgTextSize);
                s1.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
                s1.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeTextSize);

                // These are the same "t", "m" and "ti" keys that the grow and shrink listeners
                // write, so the reset replaces their saved sizes.
                s1.textEditor.putString("t", String.valueOf(titleTextSize));
                s1.textEditor.putString("m", String.valueOf(msgTextSize));
                s1.textEditor.putString("ti", String.valueOf(timeTextSize));
                s1.textEditor.apply();
                break;
        }

    }
}
