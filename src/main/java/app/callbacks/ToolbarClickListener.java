/*
 * The kind chooses one of three actions. Kind 0 switches the Translate screen's rate title in and
 * out of editing. Kind 1 opens Settings from the chat fragment. Other kinds open Translate through
 * the others fragment. Leaving edit mode restores the last loaded rate when the field is blank or
 * "0".
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.ChatFragment;
import app.ui.OthersFragment;

import com.welmera.dollarlebanon.Settings;
import com.welmera.dollarlebanon.Translate;

import java.util.Objects;

public final class ToolbarClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Translate translate = (Translate) target;
                // An enabled field means this click ends editing. For example, if the user clears
                // the field and clicks, the text "" is replaced with lastInput.
                if (translate.blackTitle.isEnabled()) {
                    translate.blackTitle.setEnabled(false);
                    boolean isEmpty = translate.blackTitle.getText().toString().trim().equals(""),
                            isZero = translate.blackTitle.getText().toString().trim().equals("0");
                    // The non-short-circuit | only combines two booleans that were already
                    // computed, so it gives the same result as ||.
                    if (isEmpty | isZero) {
                        translate.blackTitle.setText(translate.lastInput);
                    }
                } else {
                    // Entering edit mode: the field is focused with its text selected, so typing
                    // replaces the rate, and both amount inputs are emptied.
                    translate.blackTitle.setEnabled(true);
                    translate.blackTitle.requestFocus();
                    translate.blackTitle.selectAll();
                    translate.blackLiraInput.setText("");
                    translate.blackDollarInput.setText("");
                    try {
                        // Forces the soft keyboard open; any failure is ignored, and editing still
                        // works without it.
                        InputMethodManager imm = (InputMethodManager) translate.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    } catch (Exception | Error e) {
                    }
                }
                break;
            case 1:
                ChatFragment chat = (ChatFragment) target;
                final int defaultIndex = ChatFragment.DEFAULT_INDEX;
                Objects.requireNonNull(chat);
                chat.startActivity(new Intent(chat.getActivity(), Settings.class));
                break;
            default:
                OthersFragment fragment = (OthersFragment) target;
                final int defaultRow = OthersFragment.DEFAULT_ROW;
                // An empty key and true are passed on to openScreen.
                fragment.openScreen(Translate.class, "", true);
                break;
        }
    }

    public ToolbarClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
