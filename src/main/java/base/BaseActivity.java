package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common base. The language saved by AppHelper ("applan" in the "lan" preferences)
 * is applied before each screen builds its views, so a screen opened after a switch, or after
 * the app starts again, shows the chosen language.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String language = getSharedPreferences("lan", MODE_PRIVATE).getString("applan", "");
        if (!language.isEmpty()) {
            new AppHelper(this).applyLocale(language);
        }
        super.onCreate(savedInstanceState);
    }
}
