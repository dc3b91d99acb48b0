/*
 * Drives the market tab through a Phone against a local Server that startServer starts before each
 * test and stopServer stops after it, so each test begins from the server's starting market rows.
 * One test signs in as the owner of an offer, deletes it through the app, removes the other rows
 * behind the app's back with delete, and then checks the empty state and the error shown for a
 * reply missing a field. The other test goes from the signed-out add button to SignIn, then posts
 * an offer through SellDollar and checks the toast, the stored row, the push topic and the
 * refreshed count.
 */
package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import app.adapters.SaleListAdapter;
import app.ui.MarketFragment;
import device.Phone;
import java.net.URL;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.Server;
import server.WithServer;

/** The market tab (MarketFragment) and posting an offer in SellDollar. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets a Phone that has
     * not been launched yet.
     */
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        // The server must be up before launch, because the app's first loads go to it as soon as
        // it starts.
        Server.start();
        phone.launch("");
    }

    @After
    public void stopServer() {
        Server.stop();
    }

    /** What another phone does: deletes an offer on the server. */
    private static void delete(String id) throws Exception {
        // The request goes straight to the server, not through the app, so the app's list shows
        // the change only after its next refresh.
        new URL("https://api.example/dollar/delete_from_table.php?key=1&table=market&id=" + id).openStream().close();
    }

    private MarketFragment market() {
        // The market page is looked up by the pager's id on MainActivity, so the cast fails if
        // another activity is on top.
        return (MarketFragment) ((MainActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.viewpager2);
    }

    @Test
    public void theOwnerDeletesAnOfferAndAnEmptyMarketSaysSo() throws Exception {
        phone.signIn("+96170111222");
        phone.step("tab 3");
        // The server starts with three market offers.
        assertEquals(3, market().recyclerView.getAdapter().getItemCount());
        // only the signed-in user's own offer is marked and can be deleted
        phone.step("scroll recyclerView 0");
        assertTrue(phone.view("You") instanceof TextView);
        // No language was saved yet: the app's default English gives the plain bubbles.
        SaleListAdapter.SaleViewHolder own = (SaleListAdapter.SaleViewHolder) market().recyclerView.findViewHolderForAdapterPosition(0);
        // getCreatedFromResId tells which drawable resource the row's background was inflated
        // from.
        assertEquals(R.drawable.sale_input_background, shadowOf(own.layout.getBackground()).getCreatedFromResId());
        phone.step("click imagedelete");
        phone.step("click b1");
        // The count is read after a refresh so that it reflects the server's rows rather than the
        // list as it was.
        phone.step("refresh swipe_layout");
        assertEquals(2, market().recyclerView.getAdapter().getItemCount());
        // The server-side table no longer holds any row with the signed-in number.
        assertTrue(!Server.rows("market").toString().contains("+96170111222"));

        // Three offers at the start, one deleted through the app and these two on the server leave
        // none, so the refresh shows the empty message and hides the list.
        delete("2");
        delete("3");
        phone.step("refresh swipe_layout");
        assertEquals(View.VISIBLE, market().emptyMessage.getVisibility());
        assertEquals(View.GONE, market().recyclerView.getVisibility());

        // An offer without its note: the loading stops and the user is told.
        WithServer.serveChanged("market.json", ", \"note\": \"Cash only\"", "");
        // The failed load ends asynchronously, so the progress indicator and the toast are checked
        // only once the swipe layout stops refreshing.
        phone.step("refresh swipe_layout");
        phone.await(() -> !market().swipeLayout.isRefreshing());
        assertEquals(View.GONE, market().progressIndicator.getVisibility());
        assertEquals(phone.top().getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfferIsPostedWithAPushWhenSignedInAndFilled() throws Exception {
        phone.step("tab 3");
        // signed out: the add control opens SignIn
        phone.step("click btn_add");
        assertTrue(phone.top() instanceof SignIn);
        // Back returns from SignIn to the market tab, so the second tap on btn_add happens while
        // signed in.
        phone.step("back");
        phone.signIn("+96170999888");
        phone.step("click btn_add");
        assertTrue(phone.top() instanceof SellDollar);
        phone.step("type saleprice 250");
        phone.step("type salecountry Beirut");
        phone.step("type salenotes cash only");
        phone.step("click sp2");
        // the price missing: the code's message
        phone.step("click btnaddsale");
        // With saletoprice still empty, nothing is sent and the R.string.empty toast is shown.
        assertEquals(phone.top().getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        phone.step("type saletoprice 89600");
        phone.step("click btnaddsale");
        // Posting is asynchronous; the push reaching the server marks that the post and its
        // follow-up have both run.
        phone.await(() -> !Server.pushes().isEmpty());
        assertEquals("Your offer was added", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("server_market", Server.pushes().get(0).get("topic"));
        List<Map<String, String>> rows = Server.rows("market");
        // The new offer is taken as the last row of the table.
        Map<String, String> row = rows.get(rows.size() - 1);
        // Joining the six fields into one string lets a single assert check them all: the
        // signed-in number, the note, 250 as amount, the type, 89600 as on_price and the region.
        assertEquals("+96170999888 cash only 250 Buy 89600 Beirut", row.get("phone") + " " + row.get("note") + " "
                + row.get("amount") + " " + row.get("type") + " " + row.get("on_price") + " " + row.get("region"));
        phone.step("refresh swipe_layout");
        // Three starting offers plus the new one make four.
        assertEquals(4, market().recyclerView.getAdapter().getItemCount());
    }
}
