package app.ui;

import app.ads.AdTimeTracker;

public final class AdListener extends j5.c_2 {
    public final VoteFragment owner;

    public AdListener(VoteFragment owner) {
       this.owner = owner;
    }

    /**
     * Stores the current epoch millis as a string under "admob_banner". Every other callback does
     * nothing.
     */
    @Override
    public final void L() {
        AdTimeTracker tracker = owner.adTimeTracker;
        String time = String.valueOf(System.currentTimeMillis());
        tracker.editor.putString("admob_banner", time);
        tracker.editor.apply();

    }

    @Override
    public final void c(j5.j_2 error) {

    }

    @Override
    public final void d() {

    }

    @Override
    public final void b() {

    }

    @Override
    public final void e() {

    }

    @Override
    public final void f() {

    }






}
