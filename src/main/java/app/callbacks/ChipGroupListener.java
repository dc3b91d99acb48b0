package app.callbacks;

import android.app.Activity;

import app.ui.RtArabFragment;

import com.google.android.material.chip.Chip;

public final class ChipGroupListener implements i3.q_2.b_2,
        com.google.android.material.chip.ChipGroup.d_2 {
    public final Object target;


    public ChipGroupListener(Object target) {
        this.target = target;
    }

    @Override
    public final void b(Object resp) {
        String res = (String) resp;
        Activity activity = (Activity) target;
        android.widget.Toast.makeText(activity, res, android.widget.Toast.LENGTH_SHORT).show();
        // After the toast, the current time in milliseconds is written under "users".
        k9.f_2.a().b().b("users").d(System.currentTimeMillis());
    }

    @Override
    public final void a(com.google.android.material.chip.ChipGroup cg) {
        RtArabFragment f = (RtArabFragment) target;
        // Every checked chip restarts loading. The category comes from the same index in
        // categories, the count resets to 5 and the list is cleared, so chip order must match
        // categories.
        for (int i = 0; i < f.chipGroup.getChildCount(); i++) {
            if (((Chip) f.chipGroup.getChildAt(i)).isChecked()) {
                f.category = f.categories[i];
                f.postCount = 5;
                f.recyclerView.setAdapter(null);
                f.new LoadPostsTask().execute();
            }
        }
    }
}
