/*
 * Drives the app on a Robolectric phone to the apps tab and checks the rate rows it binds, in
 * order, with their text and colour. A pull to refresh must swap in a new adapter that holds the
 * same rows. When the served apps.json rows lack "last_check", the refresh must end with the error
 * toast while the old rows stay listed.
 */
package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.AppsAdapter;
import app.ui.AppsFragment;
import device.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.WithServer;

/** The apps tab lists the apps' rates (table=apps), highest change first; pull to refresh reloads. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest extends WithServer {
    @Test
    public void appsTabListsTheRatesByChangeAndRefreshes() throws Exception {
        Phone phone = new Phone();
        phone.launch("");
        phone.step("tab 1");
        // The fragment the viewpager2 container shows after the tab step. Its adapter is null
        // until the rates have loaded, hence the wait.
        AppsFragment apps = (AppsFragment) ((MainActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.viewpager2);
        phone.await(() -> apps.adapter != null);
        // Each row shows its change with the sign and colour of its direction.
        String[][] rows = {{"Cash Point", "+100 LBP"}, {"Lira Rate", "+50 LBP"}, {"Dollar Beirut", "0 LBP"}, {"Sarraf Live", "-100 LBP"}};
        // One colour per row above: rises show red, no change shows white and a fall shows green.
        int[] colours = {Color.RED, Color.RED, Color.WHITE, Color.GREEN};
        assertEquals(rows.length, apps.adapter.getItemCount());
        for (int i = 0; i < rows.length; i++) {
            // Each row is bound into a fresh holder rather than read from laid-out views, so the
            // check does not depend on what the list has scrolled into view.
            AppsAdapter.AppsViewHolder row = (AppsAdapter.AppsViewHolder) apps.adapter.createViewHolder(apps.recyclerView, 0);
            apps.adapter.bindViewHolder(row, i);
            assertEquals(rows[i][0], row.name.getText().toString());
            assertEquals(rows[i][1], row.result.getText().toString());
            assertEquals(colours[i], row.result.getCurrentTextColor());
        }

        RecyclerView.Adapter<?> before = apps.adapter;
        phone.step("refresh swipe_layout");
        // The refresh installs a new adapter instead of updating the old one, so a different
        // instance is the sign that the reload finished.
        phone.await(() -> apps.adapter != before);
        assertEquals(rows.length, apps.adapter.getItemCount());
        assertFalse(apps.swipeLayout.isRefreshing());
        assertSame(apps.adapter, apps.recyclerView.getAdapter());

        // A row without its last check: the loading stops, the user is told and the rows stay.
        serveChanged("apps.json", ", \"last_check\": \"[0-9]*\"", "");
        // The served rows now lack their "last_check" field, and this refresh loads them.
        phone.step("refresh swipe_layout");
        phone.await(() -> !apps.swipeLayout.isRefreshing());
        assertEquals(View.GONE, apps.progressIndicator.getVisibility());
        assertEquals(apps.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // Still four rows, because the failed load leaves the earlier adapter in place.
        assertEquals(rows.length, apps.adapter.getItemCount());
    }
}
