/*
 * Handles two click actions picked by mode. Mode 0 shares a store link to the app from
 * MainActivity; any other mode shows the image viewer of a SingleNew screen.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import base.BaseActivity;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.SingleNew;

public final class ShareClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity holder;

    public ShareClickListener(BaseActivity baseActivity, int i) {
        mode = i;
        holder = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // Shares a link to the app through a chooser.
                    Context context = (MainActivity) holder;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The subject and text are fixed strings, and only the package name is added
                    // to the link, so it always names the package that is running.
                    intent.putExtra("android.intent.extra.SUBJECT",
                            "\u062f\u0648\u0644\u0627\u0631 \u0644\u0628\u0646\u0627\u0646");
                    intent.putExtra("android.intent.extra.TEXT",
                            "\u0622\u062e\u0631 \u0623\u0633\u0639\u0627\u0631 \u0627\u0644\u062f\u0648\u0644\u0627\u0631 \u0641\u064a \u0644\u0628\u0646\u0627\u0646 \n  https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    // Wrapping the intent in a chooser makes the system show the app picker each
                    // time instead of going straight to a saved default.
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                }
            default:
                ((SingleNew) holder).imageViewer.show();
        }
    }
}
