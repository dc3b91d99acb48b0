package app.callbacks;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.welmera.dollarlebanon.MainActivity;

/**
 * Language switch and password visibility click handlers.
 *
 * Variants: 0=MainActivity Arabic language switch,
 *           otherwise=toggle show/hide of the password field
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
        switch (kind) {
            case 0: { // MainActivity Arabic language button click
                MainActivity activity = (MainActivity) target;
                // The language is set before the activity restarts with its own intent, so the new
                // instance is created after the change.
                activity.appHelper.setLanguage("ar");
                Intent intent = activity.getIntent();
                activity.finish();
                activity.startActivity(intent);
                break;
            }
            default: { // password toggle click
                // Does nothing when the field holds no text view.
                w8.w_2 field = (w8.w_2) target;
                TextView visualTransformation = field.f;
                int selectionStart2;
                if (visualTransformation != null) {
                    // The cursor position is read before the transformation is swapped and
                    // restored afterwards. A negative value means no selection, and it is not
                    // restored.
                    int selectionEnd2 = visualTransformation.getSelectionEnd();
                    TextView input2 = field.f;
                    if (input2 != null && input2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        selectionStart2 = 1;
                    } else {
                        selectionStart2 = 0;
                    }
                    // A masked field is unmasked; any other state is masked again.
                    if (selectionStart2 != 0) {
                        field.f.setTransformationMethod(null);
                    } else {
                        field.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd2 >= 0) {
                        field.f.setSelection(selectionEnd2);
                    }
                    field.q();
                    break;
                }
                break;
            }
        }
    }
}
