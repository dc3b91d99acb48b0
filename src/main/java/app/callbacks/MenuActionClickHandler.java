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
 *           1=SingleNew switches to the dark theme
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
        // Kind 0 requires a MainActivity and kind 1 a SingleNew. A wrong target type throws
        // ClassCastException on click.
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
                activity.theme.setVisibility(View.VISIBLE);
                activity.theme_black.setVisibility(8);
                activity.title.setTextColor(activity.getResources().getColor(R.color.gold));
                activity.main.setBackgroundColor(activity.getResources().getColor(R.color.color1));
                activity.message.setTextColor(activity.getResources().getColor(R.color.white));
                break;
            }
        }
    }
}
