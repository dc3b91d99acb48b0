/*
 * Cancel handler for VoteFragment's vote dialog. It dismisses the fragment's voteDialog field
 * rather than the dialog argument, so that field must be set.
 */
package app.ui;

import android.content.DialogInterface;

public final class VoteDismissListener implements DialogInterface.OnClickListener {
    public final VoteFragment voteDialogOwner;

    public VoteDismissListener(VoteFragment ownerFragment) {
        this.voteDialogOwner = ownerFragment;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        voteDialogOwner.voteDialog.dismiss();

    }
}
