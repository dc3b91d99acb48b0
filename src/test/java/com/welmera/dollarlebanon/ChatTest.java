/*
 * Exercises the chat tab and the screens it leads to on a Robolectric phone. A local server is
 * started before each test and stopped after it, so every test sees the seed rows. Tests act
 * through Phone steps and direct view calls. They then check the fragment's sorted items, the
 * server's stored rows and pushes, the started intents and the latest toast. Other phones are
 * imitated by posting forms straight to the server. A refused send or report is provoked by saving
 * a different "appVersion" in the settings preferences.
 */
package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.adapters.ChatAdapter;
import app.models.ChatItem;
import app.ui.ChatFragment;
import app.util.DateHelper;
import com.google.firebase.database.FirebaseDatabase;
import device.Phone;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.Server;
import server.WithServer;

/** The chat tab, sending and deleting messages, a row's phone actions, reports, contact. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The number the tests sign in with. Own messages and the rows stored for sends and reports
     * are matched against it.
     */
    private static final String ME = "+96170111222";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One phone per test, since JUnit makes a new instance of the class for each test method.
     */
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        // Started before anything launches, so the tab's first loads reach it.
        Server.start();
    }

    @After
    public void stopServer() {
        Server.stop();
    }

    /** Opens the chat tab and waits for the messages. */
    private ChatFragment chat() throws Exception {
        phone.step("tab 2");
        ChatFragment chat = (ChatFragment) ((MainActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.viewpager2);
        // The list has no adapter until the messages arrive, so callers get a filled list. The
        // phone must already be launched.
        phone.await(() -> chat.messageList.getAdapter() != null);
        return chat;
    }

    /** The server's newest row of a table. */
    private static Map<String, String> lastRow(String table) {
        List<Map<String, String>> rows = Server.rows(table);
        // Throws on an empty table, so callers use it only after a row was stored.
        return rows.get(rows.size() - 1);
    }

    /** What another phone does: posts a message and pokes the "chats" node, or not. */
    private static void post(String script, String form) throws Exception {
        // The form goes straight to the server script without the app. Any answer other than 200
        // fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/dollar/" + script + "?key=1").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    private int position(ChatFragment chat, String chatId) {
        for (int i = 0; i < chat.sortedMessages.size(); i++) {
            if (chatId.equals(chat.sortedMessages.get(i).chatId)) {
                return i;
            }
        }
        // Returns -1 when no item carries that id, which is how the delete test sees a message
        // gone.
        return -1;
    }

    private boolean pushed(String topic, String body) {
        for (Map<String, String> push : Server.pushes()) {
            // Both the topic and the body must match one recorded push. A push with the same body
            // to another topic does not count.
            if (topic.equals(push.get("topic")) && body.equals(push.get("body"))) {
                return true;
            }
        }
        return false;
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so the await conditions can
        // call contains without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private boolean toasted(int text) {
        return app.getString(text).equals(toast());
    }

    @Test
    public void chatListsMessagesByDayAndReloadsOnSignalAndPull() throws Exception {
        phone.signIn(ME);
        phone.launch("");
        ChatFragment chat = chat();
        List<ChatItem> items = chat.sortedMessages;
        // Five items: one day header and the four seeded messages.
        assertEquals(5, items.size());
        // View type 0 is the day header, dated from the first message's millisecond time.
        assertEquals(0, items.get(0).viewType);
        assertEquals(DateHelper.dayMonthYear(1741166100000L), items.get(0).date);
        assertEquals("Rate is stable since the morning", items.get(4).message);
        // Own messages sit at the end without the sender; the others show their number.
        ChatAdapter adapter = (ChatAdapter) chat.messageList.getAdapter();
        // View type 2 builds a message holder. Item 4 is the signed-in number's own message and
        // item 2 is another sender's.
        ChatAdapter.MessageViewHolder own = (ChatAdapter.MessageViewHolder) adapter.createViewHolder(chat.messageList, 2);
        adapter.bindViewHolder(own, 4);
        assertEquals(View.GONE, own.phoneText.getVisibility());
        // Masking with END checks only the end bit, so any other gravity bits set alongside it do
        // not matter.
        assertEquals(Gravity.END, own.lineLayout.getGravity() & Gravity.END);
        ChatAdapter.MessageViewHolder other = (ChatAdapter.MessageViewHolder) adapter.createViewHolder(chat.messageList, 2);
        adapter.bindViewHolder(other, 2);
        assertEquals("+96171333444", other.phoneText.getText().toString());
        assertEquals(View.VISIBLE, other.phoneText.getVisibility());

        post("insert_chat.php", "phone=%2B96176555666&description=Selling+at+89,650");
        // The post alone is not reloaded here. Writing to the "chats" node is what the wait below
        // relies on to bring it in.
        FirebaseDatabase.getInstance().getReference().child("chats").setValue(42);
        // Seven items: the new message opens a second day, so its header sits at 5 and the message
        // at 6.
        phone.await(() -> chat.sortedMessages.size() == 7);
        assertEquals(0, chat.sortedMessages.get(5).viewType);
        assertEquals("Selling at 89,650", chat.sortedMessages.get(6).message);

        post("insert_chat.php", "phone=%2B96176555666&description=Still+selling");
        // This post pokes no node, so only the pull to refresh brings it in. It falls on the same
        // day and adds one item.
        phone.step("refresh swipe_layout");
        phone.await(() -> chat.sortedMessages.size() == 8);
        assertEquals("Still selling", chat.sortedMessages.get(7).message);
        assertFalse(chat.swipeLayout.isRefreshing());

        LinearLayoutManager layout = (LinearLayoutManager) chat.messageList.getLayoutManager();
        chat.topIcon.performClick();
        // The scroll is given time to run and the views are laid out before the visible positions
        // are read.
        phone.settle(500);
        phone.dump();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        chat.downIcon.performClick();
        phone.settle(1500);
        phone.dump();
        // Position 7 is the last of the eight items.
        assertEquals(7, layout.findLastVisibleItemPosition());

        // A message timed as a date, not in milliseconds: the loading stops and the list shows
        // what the emptied lists hold.
        WithServer.serveChanged("chats.json", "\"1741166100000\"", "\"2025-03-05 09:15:00\"");
        phone.step("refresh swipe_layout");
        phone.await(() -> !chat.swipeLayout.isRefreshing());
        assertEquals(View.GONE, chat.progressIndicator.getVisibility());
        // The toast carries the date text that could not be read as milliseconds.
        assertTrue(toast().contains("2025-03-05 09:15:00"));
        assertEquals(0, chat.messageList.getAdapter().getItemCount());
    }

    @Test
    public void tipCardHidesOnCloseAndForGoodOnOk() throws Exception {
        phone.launch("");
        ChatFragment chat = chat();
        // The card shows on a fresh start.
        assertTrue(chat.tipCard.isShown());
        phone.step("click btn_close");
        assertFalse(chat.tipCard.isShown());
        // Going to tab 1 and back: after a close, the card shows again.
        phone.step("tab 1");
        ChatFragment again = chat();
        assertTrue(again.tipCard.isShown());
        // OK is remembered, so the card stays hidden after the next return too.
        phone.step("click btn_ok");
        assertFalse(again.tipCard.isShown());
        phone.step("tab 1");
        assertFalse(chat().tipCard.isShown());
    }

    @Test
    public void sendPostsTheMessageAndPushesItSignedInOnly() throws Exception {
        phone.launch("");
        ChatFragment chat = chat();
        phone.step("type textsend Selling 300 dollars");
        phone.step("click send");
        // Signed out, sending opens the sign-in screen instead of posting.
        assertTrue(phone.top() instanceof SignIn);
        phone.step("back");

        phone.signIn(ME);
        // Text made only of spaces counts as empty and is not posted.
        chat.messageInput.setText("  ");
        phone.step("click send");
        assertTrue(toasted(R.string.center_text));
        // The server refuses (a wrong key): the error shows and the user can send again.
        app.getSharedPreferences("settings", 0).edit().putString("appVersion", "2").commit();
        phone.step("type textsend Selling 300 dollars");
        phone.step("click send");
        phone.await(() -> toast().contains("AuthFailureError"));
        assertTrue(chat.sendButton.isEnabled());
        // Still the four seeded rows, so nothing was stored.
        assertEquals(4, Server.rows("chats").size());

        app.getSharedPreferences("settings", 0).edit().putString("appVersion", "1").commit();
        // No typing here: the text from the refused attempt is still in the input and is sent as
        // it is.
        phone.step("click send");
        // The new row gets id 5, after the four seeded ones, and must sort last.
        phone.await(() -> position(chat, "5") == chat.sortedMessages.size() - 1);
        assertEquals("Selling 300 dollars", chat.sortedMessages.get(position(chat, "5")).message);
        assertEquals(ME, lastRow("chats").get("phone"));
        assertEquals("Selling 300 dollars", lastRow("chats").get("description"));
        // Only a successful send clears the input.
        assertEquals("", chat.messageInput.getText().toString());
        // The push to the chat topic arrives after the send, so it is awaited rather than asserted
        // at once.
        phone.await(() -> pushed("server_chat", "Message from " + ME));
    }

    @Test
    public void longPressDeletesOwnMessageOnly() throws Exception {
        phone.signIn(ME);
        phone.launch("");
        ChatFragment chat = chat();
        LinearLayoutManager layout = (LinearLayoutManager) chat.messageList.getLayoutManager();
        // Scrolling to the top and laying out puts the first rows' views in place for
        // findViewByPosition.
        chat.messageList.scrollToPosition(0);
        phone.dump();
        // Message 2 belongs to another sender and takes no long press.
        assertFalse(layout.findViewByPosition(position(chat, "2")).isLongClickable());
        layout.findViewByPosition(position(chat, "1")).performLongClick();
        // b1 confirms the delete dialog opened by the long press on the own message 1.
        phone.step("click b1");
        phone.await(() -> "Deleted successfully".equals(toast()));
        // The server's first row is now row 2.
        assertEquals("2", Server.rows("chats").get(0).get("id"));
        phone.step("refresh swipe_layout");
        // The list drops the message only on reload, leaving a header and the three remaining
        // rows.
        phone.await(() -> position(chat, "1") == -1 && chat.sortedMessages.size() == 4);
    }

    @Test
    public void phoneDialogCallsChatsAndReports() throws Exception {
        phone.launch("");
        chat();
        // Clicking a sender's number opens the dialog with the chat, call and report buttons.
        phone.step("click +96176555666");
        phone.view("btnchat").performClick();
        // Without the chat app's package installed, the chat button only shows a toast.
        assertTrue(toasted(R.string.whatsappnotinstalled));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package with that name on the shadow package manager is enough for the
        // button to start the send link.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        phone.view("btnchat").performClick();
        Intent chatIntent = shadowOf(app).getNextStartedActivity();
        assertEquals("https://api.whatsapp.com/send?phone=+96176555666", chatIntent.getDataString());
        phone.view("btncall").performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // A dial intent that carries the number as a tel: URI.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+96176555666", call.getDataString());
        // Signed out, reporting asks to sign in first.
        phone.step("click btnreport");
        assertTrue(phone.top() instanceof SignIn);
    }

    @Test
    public void reportPostsTheNumberWithTheReason() throws Exception {
        phone.signIn(ME);
        phone.launch("");
        chat();
        phone.step("click +96176555666");
        phone.step("click btnreport");
        Report report = (Report) phone.top();
        // The report screen comes prefilled with the number that was clicked.
        assertEquals("+96176555666", report.reportedNumberText.getText().toString());
        phone.step("click sendreport");
        // An empty description is refused on the field itself, before any request.
        assertEquals(app.getString(R.string.empty), report.descriptionInput.getError().toString());
        phone.step("type userdescription Never delivered");
        app.getSharedPreferences("settings", 0).edit().putString("appVersion", "2").commit();
        phone.step("click sendreport");
        phone.await(() -> toast().contains("AuthFailureError"));
        // After the refusal the button is enabled again and nothing is stored.
        assertTrue(report.sendButton.isEnabled());
        assertEquals(0, Server.rows("reporter").size());

        app.getSharedPreferences("settings", 0).edit().putString("appVersion", "1").commit();
        phone.step("click sendreport");
        phone.await(() -> toasted(R.string.reportsent));
        Map<String, String> row = lastRow("reporter");
        // The reporter is the signed-in number, and the reported one is the number clicked.
        assertEquals(ME, row.get("reporter"));
        assertEquals("+96176555666", row.get("reported"));
        assertEquals("Never delivered", row.get("description"));
        phone.await(() -> pushed("admin", "Someone send report"));
    }

    @Test
    public void contactFromAboutPostsTheMessage() throws Exception {
        phone.launch("");
        phone.step("click Menu");
        phone.step("click mabout");
        phone.step("click contactus");
        SendContact contact = (SendContact) phone.top();
        // The mail field takes the phone number here, and it is stored as the row's phone.
        phone.step("type mail " + ME);
        phone.step("click btn_send");
        // A message is required before the send goes on.
        assertTrue(toasted(R.string.enter_message));
        phone.step("type description The sayrafa rate is late");
        phone.step("click btn_send");
        // button1 accepts the confirm dialog shown before posting.
        phone.step("click android:button1");
        phone.await(() -> toasted(R.string.sendSuccess));
        // The contact screen closes itself after the success toast.
        assertTrue(contact.isFinishing());
        Map<String, String> row = lastRow("contact");
        assertEquals(ME, row.get("phone"));
        assertEquals("The sayrafa rate is late", row.get("description"));
        phone.await(() -> pushed("admin", "تعليق جديد"));
    }

    @Test
    public void blockedUserGetsTheNoticeAndTheContactButton() throws Exception {
        // The block is read from the "user" preferences on start: a flag, the cause shown and the
        // time in milliseconds.
        app.getSharedPreferences("user", 0).edit().putString("blocked", "yes").putString("blocked_cause", "Spam")
                .putString("blocked_time", "1741166100000").commit();
        phone.launch("");
        ChatFragment chat = chat();
        assertTrue(chat.blockedLayout.isShown());
        assertEquals("Spam", chat.reasonText.getText().toString());
        // INVISIBLE rather than GONE keeps the input card's space in the layout.
        assertEquals(View.INVISIBLE, chat.inputCard.getVisibility());
        phone.step("click btn_contact");
        // The blocked notice's contact button opens the contact screen.
        assertTrue(phone.top() instanceof SendContact);
    }
}
