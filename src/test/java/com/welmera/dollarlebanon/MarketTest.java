package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.ui.MarketFragment;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import device.Phone;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import server.Server;

/** J21/J22: the market tab (MarketFragment) and posting an offer in SellDollar. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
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

    private static String get(String query) throws Exception {
        try (InputStream in = new URL("https://api.example/dollar/" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in through the phone sign-in as SignIn does, with the code it logs. */
    private void signIn(String number) {
        String[] id = new String[1];
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(number).setTimeout(60L, TimeUnit.SECONDS).setActivity(phone.top())
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        id[0] = verificationId;
                    }
                }).build());
        phone.settle(200);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String msg = logs.get(logs.size() - 1).msg;
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id[0], msg.substring(msg.length() - 6)));
        phone.settle(200);
    }

    private MarketFragment market() {
        return (MarketFragment) ((MainActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.viewpager2);
    }

    @Test
    public void theOwnerDeletesAnOfferAndAnEmptyMarketSaysSo() throws Exception {
        signIn("+96170111222");
        phone.step("tab 3");
        assertEquals(3, market().recyclerView.getAdapter().getItemCount());
        // only the signed-in user's own offer is marked and can be deleted
        phone.step("scroll recyclerView 0");
        assertTrue(phone.view("You") instanceof TextView);
        phone.step("click imagedelete");
        phone.step("click b1");
        phone.step("refresh swipe_layout");
        assertEquals(2, market().recyclerView.getAdapter().getItemCount());
        assertTrue(!get("select_from_table.php?key=1&table=market").contains("+96170111222"));

        get("delete_from_table.php?key=1&table=market&id=2");
        get("delete_from_table.php?key=1&table=market&id=3");
        phone.step("refresh swipe_layout");
        assertEquals(View.VISIBLE, market().emptyMessage.getVisibility());
        assertEquals(View.GONE, market().recyclerView.getVisibility());
    }

    @Test
    public void anOfferIsPostedWithAPushWhenSignedInAndFilled() throws Exception {
        phone.step("tab 3");
        // signed out: the add control opens SignIn
        phone.step("click btn_add");
        assertTrue(phone.top() instanceof SignIn);
        phone.step("back");
        signIn("+96170999888");
        phone.step("click btn_add");
        assertTrue(phone.top() instanceof SellDollar);
        phone.step("type saleprice 250");
        phone.step("type salecountry Beirut");
        phone.step("type salenotes cash only");
        phone.step("click sp2");
        // the price missing: the code's message
        phone.step("click btnaddsale");
        assertEquals(phone.top().getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        phone.step("type saletoprice 89600");
        phone.step("click btnaddsale");
        for (int i = 0; i < 20 && Server.pushes().isEmpty(); i++) {
            phone.settle(200);
        }
        assertEquals("Your offer was added", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("server_market", Server.pushes().get(0).get("topic"));
        JSONArray rows = new JSONObject(get("select_from_table.php?key=1&table=market")).getJSONArray("data");
        JSONObject row = rows.getJSONObject(rows.length() - 1);
        assertEquals("+96170999888 cash only 250 Buy 89600 Beirut", row.getString("phone") + " " + row.getString("note") + " "
                + row.getString("amount") + " " + row.getString("type") + " " + row.getString("on_price") + " " + row.getString("region"));
        phone.step("refresh swipe_layout");
        assertEquals(4, market().recyclerView.getAdapter().getItemCount());
    }
}
