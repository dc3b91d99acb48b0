package app.ui;

import android.view.View;
import android.widget.ImageView;


/**
 * kind picks the work to do: 0 hides the hint of target, a VoteFragment; any other kind does nothing.
 */
public final class DeferredTask implements Runnable {
    public final int kind; // 0 hides the hint view
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

            switch (kind){
                case 0 ->{
                    VoteFragment fragment = (VoteFragment) this.target;

                    int defaultIndex = VoteFragment.DEFAULT_INDEX;
                    // The hint is hidden only while the fragment is attached, with the animation
                    // only when one was loaded.
                    if (fragment.getActivity() != null) {
                        if (fragment.hideAnimation != null) {
                            fragment.hintView.startAnimation(fragment.hideAnimation);
                        }
                        fragment.hintView.setVisibility(View.GONE);
                    }

                }
                default ->{
                }
            }




    }
}
