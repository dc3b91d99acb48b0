/*
 * Confirms a vote chosen in VoteFragment's dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class VoteClickListener implements DialogInterface.OnClickListener {
    public final VoteFragment voteDialogOwner;
    public final String voteType;
    public final int voteValue;

    /**
     * kind "voteUp" counts as an up vote and any other string as a down vote; value is the number
     * saved under "vote".
     */
    public VoteClickListener( VoteFragment ownerFragment, String kind, int value) {
        this.voteDialogOwner = ownerFragment;
        this.voteType = kind;
        this.voteValue = value;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {

            VoteFragment fragment = this.voteDialogOwner;
            String kind = this.voteType;
int value  = this.voteValue;

        int defaultIndex = VoteFragment.DEFAULT_INDEX;
        try {
            // The day and value are saved first, so they are stored even if posting the vote then
            // fails.
            fragment.prefsEditor.putString("time", app.util.DateHelper.day(
                    System.currentTimeMillis()));
            fragment.prefsEditor.putInt("vote", value);
            fragment.prefsEditor.apply();
            if (kind.equals("voteUp")){
                // The new count is one more than the base count, not the current one. With
                // baseUpVotes 41 this posts "42" however often it runs.
                fragment.upVotes = 1 + fragment.baseUpVotes;
                fragment.postVote("up", fragment.upVotes + "");
            } else {
                fragment.downVotes = 1 + fragment.baseDownVotes;
                fragment. postVote("down", fragment.downVotes + "");
            }
        } catch (Error | Exception e){

            // A null kind also ends up here, through the NullPointerException thrown by equals.
            android.widget.Toast.makeText(fragment.getActivity(), com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
        // Dismissal and refresh run whether or not saving or posting threw.
        fragment.voteDialog.dismiss();
        fragment.refresh();


    }
}
