/*
 * Handles two click actions picked by mode. Mode 0 sets the app language to English on a
 * MainActivity and relaunches it; any other mode shows a Settings screen a confirmation dialog
 * before a name change.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import base.BaseActivity;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.Settings;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity holder;

    public SettingsClickListener(BaseActivity baseActivity, int i) {
        mode = i;
        holder = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // Switches to English and restarts the activity.
                    MainActivity activity = (MainActivity) holder;
                    activity.appHelper.setLanguage("en");
                    // The intent is read before finish and then passed to startActivity, so the
                    // new instance receives the same intent and extras.
                    Intent intent = activity.getIntent();
                    activity.finish();
                    activity.startActivity(intent);
                    return;
                }
            default:
                {
                    Settings settings = (Settings) holder;
                    AlertDialog.Builder builder = new AlertDialog.Builder(settings);
                    builder.setIcon(R.drawable.ic_warning);
                    builder.setTitle(settings.getString(R.string.take_attention));
                    builder.setMessage(settings.getString(R.string.you_can_t_change_your_name_until_at_least_a_month));
                    // Only Save does anything, through NameDialogClickListener, which also gets
                    // the builder; No has a null listener, so that button only dismisses the
                    // dialog.
                    builder.setPositiveButton(settings.getString(R.string.save), new NameDialogClickListener(settings, builder));
                    builder.setNegativeButton(settings.getString(R.string.btn_no), null);
                    builder.show();
                }
        }
    }
}
