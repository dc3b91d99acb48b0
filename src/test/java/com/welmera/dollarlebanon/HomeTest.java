package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import device.Phone;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.Server;

/** J14: the home tab (VoteFragment): slides, the vote with its confirm and retry, tips, hint, banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        Server.start();
        phone.launch("");
    }

    @After
    public void stopServer() {
        Server.stop();
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** The last count the server holds for a direction. */
    private static int serverCount(String vote) throws Exception {
        try (InputStream in = new URL("https://api.example/dollar/select_from_table.php?key=1&table=votes").openStream()) {
            JSONArray rows = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            int count = 0;
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString("vote").equals(vote)) {
                    count = Integer.parseInt(rows.getJSONObject(i).getString("count"));
                }
            }
            return count;
        }
    }

    @Test
    public void slidesFromTheServerMoveOnAndOpenTheirLink() throws Exception {
        ViewPager pager = (ViewPager) phone.view("pager");
        assertEquals(2, pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        View hint = phone.top().findViewById(R.id.text_hint);
        for (int i = 0; i < 40 && (pager.getCurrentItem() == first || hint.getVisibility() != View.GONE); i++) {
            phone.settle(500);
        }
        assertNotEquals(first, pager.getCurrentItem());
        assertEquals(View.GONE, hint.getVisibility());
        phone.step("click relative_layout");
        assertTrue(phone.log.stream().anyMatch(l -> l.startsWith("[intent]") && l.contains("https://")));

        phone.step("click btn_tips");
        phone.step("click btn_ok");
        assertEquals(phone.top().getWindow().getDecorView(), phone.window());

        // the banner shows until it is clicked; the click time is kept for the "admob_banner" minutes
        phone.step("click Ad");
        assertTrue(phone.top().getSharedPreferences("AdType", Context.MODE_PRIVATE).contains("admob_banner"));
    }

    @Test
    public void aConfirmedVoteChangesTheCountsShownAndOnTheServer() throws Exception {
        assertEquals("Up: 120", text("text_up"));
        phone.step("click btn_up");
        phone.step("click android:button1");
        assertEquals("Up: 121", text("text_up"));
        assertEquals(121, serverCount("up"));
        // voted today: the next tap submits without asking
        phone.step("click btn_down");
        assertEquals(phone.top().getWindow().getDecorView(), phone.window());
        assertEquals("Down: 36", text("text_down"));
        assertEquals(36, serverCount("down"));
    }

    @Test
    public void aFailedVoteOffersRetryWhichPostsItAgain() throws Exception {
        phone.step("click btn_down");
        phone.step("click android:button2");
        assertEquals("Down: 35", text("text_down"));
        Server.stop();
        phone.step("click btn_down");
        phone.step("click android:button1");
        phone.settle(2000);
        assertEquals(phone.top().getString(R.string.vote_failed), text("android:message"));
        Server.start();
        phone.step("click android:button1");
        phone.settle(1000);
        assertEquals(36, serverCount("down"));
        assertEquals("Down: 36", text("text_down"));
    }
}
