/*
 * Retry handler for VoteFragment's dialog. It calls retryVote with the fragment's activity, which
 * is null if the fragment has been detached.
 */
package app.ui;

import android.content.DialogInterface;

public final class VoteRetryListener implements DialogInterface.OnClickListener {
    public final VoteFragment voteDialogOwner;

    public VoteRetryListener(VoteFragment ownerFragment) {
        this.voteDialogOwner = ownerFragment;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = VoteFragment.DEFAULT_INDEX;
        voteDialogOwner.retryVote(voteDialogOwner.getActivity());

    }
}
