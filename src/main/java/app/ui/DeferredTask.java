package app.ui;

import android.view.View;
import android.widget.ImageView;

import app.util.ApiPublisher;

/**
 * kind picks the work to do, and target is cast to match: a VoteFragment for 0, ua.a_2 otherwise.
 */
public final class DeferredTask implements Runnable {
    public final int kind; // 0 hides the hint view, otherwise refreshes the dots indicator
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
                    if (fragment.l() != null) {
                        if (fragment.hideAnimation != null) {
                            fragment.hintView.startAnimation(fragment.hideAnimation);
                        }
                        fragment.hintView.setVisibility(View.GONE);
                    }

                }
                default ->{

                    ua.a_2 adapter = (ua.a_2) this.target;

                        int DEFAULT_INDEX = ua.a_2.A;
                        // Adds or removes views until t.size() equals z.getCount(). With 3 views
                        // and 5 pages, a(0) and a(1) are called, so the indices start at 0, not at
                        // 3.
                        if (adapter.t.size() < adapter.z.getCount()) {
                            int toAdd = adapter.z.getCount() - adapter.t.size();
                            for (int i = 0; i < toAdd; i++) {
                                adapter.a(i);
                            }
                        } else if (adapter.t.size() > adapter.z.getCount()) {
                            int toRemove = adapter.t.size() - adapter.z.getCount();
                            for (int i = 0; i < toRemove; i++) {
                                adapter.f();
                            }
                        }

                        // e() runs after the counts match.
                        adapter.e();

                        for (ImageView view : adapter. t) {
                            // Every view gets the size w, truncated toward zero to an int.
                            ApiPublisher.setSize(view, (int) adapter.w);
                        }

                        // When z.e() holds, z.d() runs, then a new object from b() is attached to
                        // z and started at z.a() with offset 0.0f.
                        if (adapter.z.e()) {
                            adapter.z.d();
                            ua.d_2 local = adapter.b();
                            adapter.z.c(local);
                            local.b(adapter.z.a(), 0.0f);
                        }

                }
            }




    }
}
