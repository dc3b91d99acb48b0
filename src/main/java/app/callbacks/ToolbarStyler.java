/*
 * Sets the activity's status bar colour and sets up a toolbar with the given title, an empty
 * subtitle, a back icon and a NavigationClickListener built with this styler and kind 1.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.welmera.dollarlebanon.R;

import java.io.File;

public final class ToolbarStyler {
    public Activity activity;

    public ToolbarStyler(Activity activity) {
        this.activity = activity;
    }

    public final void setupToolbar(Toolbar toolbar, String title) {
        this.activity.getWindow().setStatusBarColor(this.activity.getResources().getColor(R.color.color2));
        Context context = this.activity;
        // The applan setting is read only when the lan preferences file already exists in the
        // app's data directory, with an empty string as the default.
        if (new File(new StringBuilder(context.getApplicationInfo().dataDir).append("/shared_prefs/lan.xml").toString()).exists()) {
            context.getSharedPreferences("lan", 0).getString("applan", "");
        }
        toolbar.setTitle(title);
        toolbar.setSubtitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
    }
}
