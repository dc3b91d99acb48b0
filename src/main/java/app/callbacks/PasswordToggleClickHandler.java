/*
 * Switches the app language to Arabic on click, then restarts the MainActivity target with its own
 * launching intent so the screen is recreated in the new language.
 */
package app.callbacks;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.welmera.dollarlebanon.MainActivity;

/**
 * Language switch click handler.
 *
 * Variants: 0=MainActivity Arabic language switch
 */
public final class PasswordToggleClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PasswordToggleClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 does anything. Any other kind ignores the click.
        switch (kind) {
            case 0: { // MainActivity Arabic language button click
                MainActivity activity = (MainActivity) target;
                activity.appHelper.setLanguage("ar");
                // The intent is read before finish so that the same intent relaunches the
                // activity.
                Intent intent = activity.getIntent();
                activity.finish();
                activity.startActivity(intent);
                break;
            }
        }
    }
}
