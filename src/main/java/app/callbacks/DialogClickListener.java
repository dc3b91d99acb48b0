/*
 * Handles two clicks chosen by kind: nonzero treats owner as a VoteFragment and shows a tips
 * dialog, while zero treats owner as an AlertDialog and closes it.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import app.ui.VoteFragment;

import com.welmera.dollarlebanon.R;
import com.google.android.material.button.MaterialButton;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;


    public DialogClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (kind != 0) {
            VoteFragment f = (VoteFragment) owner;
            AlertDialog.Builder builder = new AlertDialog.Builder(f.getActivity());
            View view = android.view.View.inflate(f.getActivity(),
                    R.layout.layout_tips, null);
            MaterialButton btnOk = view.findViewById(R.id.btn_ok);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // The OK button gets a listener bound to this new dialog, made after create() so it
            // has the instance to act on.
            btnOk.setOnClickListener(new DialogDismissClickListener(dialog, 1));
            dialog.show();
            return;
        }
        AlertDialog d = (AlertDialog) owner;
        d.dismiss();
    }
}
