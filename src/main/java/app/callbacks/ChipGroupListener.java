/*
 * Serves two roles over one target: as a Volley listener it treats the target as an Activity, and
 * as a chip group listener it treats it as an RtArabFragment. Each instance must be registered
 * only for the role its target fits.
 */
package app.callbacks;

import android.app.Activity;

import app.ui.RtArabFragment;

import com.android.volley.Response;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public final class ChipGroupListener implements Response.Listener<String>,
        com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener {
    public final Object target;


    public ChipGroupListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onResponse(String resp) {
        String res = (String) resp;
        Activity activity = (Activity) target;
        android.widget.Toast.makeText(activity, res, android.widget.Toast.LENGTH_SHORT).show();
        // After the toast, writes the current time in milliseconds over the database's "users"
        // node.
        FirebaseDatabase.getInstance().getReference().child("users").setValue(System.currentTimeMillis());
    }

    @Override
    public final void onCheckedChanged(com.google.android.material.chip.ChipGroup cg, List<Integer> checkedIds) {
        RtArabFragment f = (RtArabFragment) target;
        // Chip position i picks categories[i], so chip order must match that array; for a checked
        // chip the post count resets to 5 and the list is emptied before a new fetch starts.
        for (int i = 0; i < f.chipGroup.getChildCount(); i++) {
            if (((Chip) f.chipGroup.getChildAt(i)).isChecked()) {
                f.category = f.categories[i];
                f.postCount = 5;
                f.recyclerView.setAdapter(null);
                f.new FetchPostsTask().execute();
            }
        }
    }
}
