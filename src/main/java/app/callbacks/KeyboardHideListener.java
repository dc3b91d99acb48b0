/*
 * Hides the soft keyboard on the Translate screen when the user presses Enter or the done action.
 */
package app.callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.welmera.dollarlebanon.Translate;

public final class KeyboardHideListener implements android.widget.TextView.OnEditorActionListener {
    public final Translate translate;


    public KeyboardHideListener(Translate translate) {
        this.translate = translate;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView tv, int actionId, android.view.KeyEvent event) {
        Context c = translate;
        boolean enterPressed = false;
        // The event is null for an IME action without a key press, so the null check guards the
        // key code read.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            enterPressed = true;
        }
        if (enterPressed || actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                // Any failure in getting or using the input method service is ignored.
                InputMethodManager imm = (InputMethodManager) c.getSystemService("input_method");
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            } catch (Exception | Error e) {
            }
        }
        // Returning false leaves the action unconsumed, so the view's default handling still runs.
        return false;
    }
}
