/*
 * Runs the account flows end to end on Robolectric: each test drives a Phone through text steps
 * ("click id", "type id text", "tab n", "menu bell", "back") against the Server that the
 * WithServer base provides, then checks views, toasts, FirebaseAuth's current user and the
 * server's rows. The helpers below start the app, wait for a toast, read user names from the
 * server and open Settings with its user list loaded. In the app's yes/no dialogs "b1" confirms
 * and "b2" dismisses, as the sign-out steps show.
 */
package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import com.google.firebase.auth.FirebaseAuth;
import device.Phone;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import server.Server;
import server.WithServer;

/** Phone sign-in, sign out, the chat profile (Settings) and the notifications inbox. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithServer {
    /** Starts the app, signed in as phoneNumber unless null. */
    private static Phone launch(String phoneNumber) {
        Phone phone = new Phone();
        if (phoneNumber != null) {
            // Signing in before launch means the first screen already finds a current user.
            phone.signIn(phoneNumber);
        }
        phone.launch("");
        return phone;
    }

    private static void awaitToast(Phone phone, String text) {
        // Polls until the latest toast has this text; an earlier match that a later toast has
        // covered does not count.
        phone.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The names of the server's users. */
    private static List<String> names() {
        // The "name" column of each row in the server's users table.
        return Server.rows("users").stream().map(user -> user.get("name")).toList();
    }

    private static Settings openSettings(Phone phone) throws Exception {
        phone.step("tab 2");
        phone.step("click btn_info");
        Settings settings = (Settings) phone.top();
        // Waits for the users to load, so callers can count and index userList.
        phone.await(() -> !settings.userList.isEmpty());
        return settings;
    }

    @Test
    public void signInWithTheSentCode() throws Exception {
        Phone phone = launch(null);
        phone.step("click Menu");
        phone.step("click btnlogin");
        phone.step("type phno 70111222");
        phone.step("click sendcode");
        phone.step("click b1");
        SignIn signIn = (SignIn) phone.top();
        assertEquals(View.VISIBLE, signIn.codeInput.getVisibility());
        // Once the code is sent, the screen swaps the phone field for the code field.
        assertEquals(View.GONE, signIn.phoneInput.getVisibility());
        // Resend once the countdown has run out: a new code replaces the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(signIn.resendButton.isEnabled());
        phone.step("click resend");
        // One PhoneAuthProvider log line per request: the first send plus the resend make 2.
        assertEquals(2, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
        phone.step("type gettingcode " + Phone.sentCode());
        phone.step("click signin");
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        // The typed "70111222" reaches the auth service as "+96170111222", with the country prefix
        // added.
        assertEquals("+96170111222", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        MainActivity main = (MainActivity) phone.top();
        phone.step("click Menu");
        assertEquals("+96170111222", main.userText.getText().toString());
        assertTrue(phone.view("btnlogout").isShown());
        // The drawer shows the number and the logout button, and hides login.
        assertFalse(main.loginButton.isShown());
    }

    @Test
    public void signInMistakes() throws Exception {
        Phone phone = launch(null);
        phone.step("click Menu");
        phone.step("click btnlogin");
        // No number: the code's own message, no dialog.
        phone.step("click sendcode");
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof SignIn);
        // A wrong code is refused; back on the code entry asks before leaving ("wait" stays).
        phone.step("type phno 70111222");
        phone.step("click sendcode");
        phone.step("click b1");
        // Picks a code sure to differ from the sent one: "111111" when the sent code is "000000",
        // otherwise "000000".
        phone.step("type gettingcode " + (Phone.sentCode().equals("000000") ? "111111" : "000000"));
        phone.step("click signin");
        assertEquals("Incorrect code", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        phone.step("back");
        // b2 in the leave dialog keeps the code entry open; b1 further down leaves to the main
        // screen.
        phone.step("click b2");
        assertTrue(phone.top() instanceof SignIn);
        phone.step("back");
        phone.step("click b1");
        assertTrue(phone.top() instanceof MainActivity);
        // A number too short is refused by the service: error, back to the main screen (its
        // drawer still open).
        phone.step("click btnlogin");
        // Two digits, which the auth service refuses after the confirm.
        phone.step("type phno 12");
        phone.step("click sendcode");
        phone.step("click b1");
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof MainActivity);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signOutFromTheDrawerAndFromSettings() throws Exception {
        Phone phone = launch("+96171333444");
        phone.step("click Menu");
        phone.step("click btnlogout");
        // Dismissing the sign-out dialog keeps the user signed in.
        phone.step("click b2");
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
        phone.step("click btnlogout");
        phone.step("click b1");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        MainActivity main = (MainActivity) phone.top();
        phone.step("click Menu");
        assertTrue(phone.view("btnlogin").isShown());
        assertEquals(View.GONE, main.logoutButton.getVisibility());

        // Signs in again without relaunching; Settings reads the current user when it opens.
        phone.signIn("+96171333444");
        Settings settings = openSettings(phone);
        phone.step("click btn_logout");
        phone.step("click b1");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signing out from Settings closes it and returns to the main screen.
        assertTrue(settings.isFinishing());
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void chatProfileSavesANewName() throws Exception {
        Phone phone = launch("+96171999888");
        Settings settings = openSettings(phone);
        assertEquals("+96171999888", settings.phoneText.getText().toString());
        int users = settings.userList.size();
        // The server starts with at least three users; the count is kept to find the new one.
        assertTrue(users >= 3);
        phone.step("type text_name Sara");
        phone.step("click btn_save");
        phone.step("click Save");
        awaitToast(phone, "Welcome Sara");
        // The "users" signal reloads the list: the new user is in it.
        phone.await(() -> settings.userList.size() == users + 1);
        // The new user is appended at index users, with the signed-in phone.
        assertEquals("+96171999888", settings.userList.get(users).phone);
        assertTrue(names().contains("Sara"));
    }

    @Test
    public void chatProfileUpdatesAKnownUserOnceAndNeedsASignIn() throws Exception {
        Phone phone = launch("+96170111222");
        Settings settings = openSettings(phone);
        int known = settings.userList.size();
        phone.step("type text_name Ali");
        phone.step("click btn_save");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast(phone, "Name updated");
        // The old name is gone and the new one is present, so the row was updated, not added.
        assertTrue(names().contains("Ali") && !names().contains("علي حسن"));
        assertEquals(known, settings.userList.size());
        // Saved once: the name is locked with the code's message, also on the next visit.
        phone.step("back");
        settings = openSettings(phone);
        assertFalse(settings.saveButton.isEnabled());
        assertEquals(settings.getString(R.string.ms2), settings.messageText.getText().toString());
        // Signed out: no phone, name or save button.
        FirebaseAuth.getInstance().signOut();
        phone.step("back");
        settings = openSettings(phone);
        assertEquals(View.GONE, settings.saveButton.getVisibility());
        assertEquals(View.GONE, settings.phoneText.getVisibility());
    }

    @Test
    public void notificationsListAndDelete() throws Exception {
        Phone phone = launch("+96170111222");
        phone.step("menu bell");
        UserNotification inbox = (UserNotification) phone.top();
        // The phone's '+' reaches the server as such: both of its messages, and only those.
        phone.await(() -> inbox.messages.size() == 2);
        // The first message belongs to the signed-in phone, with its '+' included.
        assertEquals("+96170111222", inbox.messages.get(0).reportedPhone);
        phone.step("click imagedelete");
        phone.step("click b1");
        awaitToast(phone, "Deleted successfully");
        phone.step("back");
        // Opened again from the badge, the list holds the one message left, whose alertId is "2".
        phone.step("click imagebadge");
        UserNotification reopened = (UserNotification) phone.top();
        phone.await(() -> reopened.messages.size() == 1);
        assertEquals("2", reopened.messages.get(0).alertId);
    }
}
