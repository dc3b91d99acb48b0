package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SingleNew;

import java.util.Objects;

/**
 * Click listener whose behavior is chosen by the kind it was created with.
 *
 * Variants: 0=MainActivity opens the publisher's Play Store search,
 *           1=SingleNew switches to the dark theme,
 *           otherwise=clear the text field
 */
public final class MenuActionClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuActionClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 requires a MainActivity, kind 1 a SingleNew, and any other kind the text-field
        // holder. A wrong target type throws ClassCastException on click.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                int defaultFlags = MainActivity.DEFAULT_TAB;
                Objects.requireNonNull(activity);
                // Opens the store search through a VIEW intent. If no app can handle it,
                // startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/search?q=pub:SamplePublisher")
                ));
                break;
            }
            case 1: { // SingleNew dark theme toggle click
                SingleNew activity = (SingleNew) target;
                // Theme value 2 is saved with apply(), which writes in the background. The views
                // are recoloured right away, so no restart is needed.
                activity.themeEditor.putInt("theme", 2);
                activity.themeEditor.apply();
                // Switches which of the two theme images is shown.
                activity.themeImage.setVisibility(View.VISIBLE);
                activity.blackThemeImage.setVisibility(8);
                activity.titleView.setTextColor(activity.getResources().getColor(R.color.gold));
                activity.scrollView.setBackgroundColor(activity.getResources().getColor(R.color.color1));
                activity.messageView.setTextColor(activity.getResources().getColor(R.color.white));
                break;
            }
            default: { // clear text button click
                w8.g_2 field = (w8.g_2) target;
                EditText view = field.i;
                // Nothing happens when the field has no edit text. clear() empties the existing
                // Editable instead of replacing it.
                if (view != null) {
                    Editable text = view.getText();
                    if (text != null) {
                        text.clear();
                    }
                    field.q();
                    break;
                }
                break;
            }
        }
    }
}
