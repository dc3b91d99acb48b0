/*
 * Drives the home tab on a Robolectric phone launched after the local server has started, so its
 * slides and vote counts come from the seed rows. The vote tests read the counts both from the
 * screen's texts and from the server's "votes" rows. One test stops the server mid-test to make a
 * vote fail, then starts it again so the retry goes through.
 */
package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import device.Phone;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.Server;

/** The home tab (VoteFragment): slides, the vote with its confirm and retry, tips, hint, banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        Server.start();
        // The launch comes after the server start so that the tab's first loads reach it.
        phone.launch("");
    }

    @After
    public void stopServer() {
        Server.stop();
    }

    /** The last count the server holds for a direction. */
    private static int serverCount(String vote) {
        // Returns 0 if the direction has no row. Later rows overwrite earlier ones, so the last
        // match wins.
        int count = 0;
        for (Map<String, String> row : Server.rows("votes")) {
            if (row.get("vote").equals(vote)) {
                count = Integer.parseInt(row.get("count"));
            }
        }
        return count;
    }

    @Test
    public void slidesFromTheServerMoveOnAndOpenTheirLink() throws Exception {
        ViewPager pager = (ViewPager) phone.view("pager");
        assertEquals(2, pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        View hint = phone.top().findViewById(R.id.text_hint);
        // Waits until the pager has moved on with no user action and the hint is gone.
        phone.await(() -> pager.getCurrentItem() != first && hint.getVisibility() == View.GONE);
        phone.step("click relative_layout");
        // Passes if any logged "[intent]" line holds an https link.
        assertTrue(phone.log.stream().anyMatch(l -> l.startsWith("[intent]") && l.contains("https://")));

        phone.step("click btn_tips");
        phone.step("click btn_ok");
        // The front window being the activity's own decor view means the tips dialog has closed.
        assertEquals(phone.top().getWindow().getDecorView(), phone.window());

        // the banner shows until it is clicked; the click time is kept for the "admob_banner" minutes
        phone.step("click Ad");
        assertTrue(phone.top().getSharedPreferences("AdType", Context.MODE_PRIVATE).contains("admob_banner"));
    }

    @Test
    public void aConfirmedVoteChangesTheCountsShownAndOnTheServer() throws Exception {
        assertEquals("Up: 120", phone.text("text_up"));
        phone.step("click btn_up");
        // button1 is the confirm dialog's positive button, and the count goes from 120 to 121.
        phone.step("click android:button1");
        assertEquals("Up: 121", phone.text("text_up"));
        assertEquals(121, serverCount("up"));
        // voted today: the next tap submits without asking
        phone.step("click btn_down");
        assertEquals(phone.top().getWindow().getDecorView(), phone.window());
        assertEquals("Down: 36", phone.text("text_down"));
        assertEquals(36, serverCount("down"));
    }

    @Test
    public void aFailedVoteOffersRetryWhichPostsItAgain() throws Exception {
        phone.step("click btn_down");
        // button2 cancels the confirm, so the count stays at 35.
        phone.step("click android:button2");
        assertEquals("Down: 35", phone.text("text_down"));
        Server.stop();
        phone.step("click btn_down");
        phone.step("click android:button1");
        // With the server down the vote fails, and the wait gives the failure dialog time to show.
        phone.settle(2000);
        assertEquals(phone.top().getString(R.string.vote_failed), phone.text("android:message"));
        Server.start();
        // Retrying from the failure dialog posts the same down vote once the server is back, so 35
        // becomes 36.
        phone.step("click android:button1");
        phone.settle(1000);
        assertEquals(36, serverCount("down"));
        assertEquals("Down: 36", phone.text("text_down"));
    }
}
