/*
 * Launches the app through its splash on a Robolectric phone against the local server and checks
 * what the start saves and opens. That covers the settings, the launch tab picked by the "extra1"
 * extra, the update prompt, splash ads, notification topics, language, drawer links and pushed
 * links. Tests that need other settings rewrite the served settings.json through serveSettings,
 * which clears the seeded flag. The @After method then restarts the server so the next test sees
 * the seed data again, and it resets the default locale. Started activities are read from the
 * shadow application, and track records the activities created after it is called.
 */
package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import app.ui.AppsFragment;
import app.ui.ChatFragment;
import app.ui.MarketFragment;
import app.ui.NewsTabsFragment;
import app.ui.OthersFragment;
import app.ui.VoteFragment;
import com.welmera.dollarlebanon.Ad.OpenLink;
import device.Phone;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import server.Server;
import server.WithServer;
import state.AppState;

/** The start and the main screen, launched from SplashScreen with the phone against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends WithServer {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.welmera.dollarlebanon";
    /**
     * True while the server serves its seed data unchanged. A test that rewrites or stops the
     * server sets it to false.
     */
    private static boolean seeded = true;

    @After
    public void reseed() throws Exception {
        // Every test ends with the default locale back at US, whatever the language tests did.
        Locale.setDefault(Locale.US);
        if (!seeded) {
            // Restarting brings back the seed data after a rewrite or a stop.
            Server.stop();
            Server.start();
            seeded = true;
        }
    }

    /** Serves the seed data with these fields of the settings row changed (name, value, ...). */
    private static void serveSettings(String... changes) throws Exception {
        // changes holds name/value pairs, so its length must be even. Each pair becomes a regex
        // and its replacement in the same two slots.
        String[] patterns = new String[changes.length];
        for (int i = 0; i < changes.length; i += 2) {
            // For ("version", "70"), the first slot holds "version": "[^"]*", which matches the
            // quoted old value, and the next slot holds "version": "70".
            patterns[i] = "\"" + changes[i] + "\": \"[^\"]*\"";
            patterns[i + 1] = "\"" + changes[i] + "\": \"" + changes[i + 1] + "\"";
        }
        // Set before serving, so reseed restores the data even if the rest of the test fails.
        seeded = false;
        serveChanged("settings.json", patterns);
    }

    private static Phone launch(String extras) {
        Phone phone = new Phone();
        phone.launch(extras);
        return phone;
    }

    private static Fragment shown(MainActivity main) {
        // The fragment the fragment manager finds under the viewpager2 container id.
        return main.getSupportFragmentManager().findFragmentById(R.id.viewpager2);
    }

    /** The next activity the app asked for (taken before the phone follows it). */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static Set<String> topics() {
        // The subscribed topics saved in the "firebase_messaging" preferences, or an empty set
        // when none were saved.
        return prefs("firebase_messaging").getStringSet("topics", Set.of());
    }

    @Test
    public void splashSavesTheServerSettingsAndOpensTheLaunchTab() {
        // extra1=3 picks tab 3, the market tab.
        Phone phone = launch("extra1=3");
        MainActivity main = (MainActivity) phone.top();
        assertEquals("69", M.settings.getString("version", null));
        assertEquals("local-fcm-server-key", M.settings.getString("api", null));
        // admobTime is stored as an int, while version and api are stored as strings.
        assertEquals(2, M.settings.getInt("admobTime", -1));
        assertEquals(6, main.tabLayout.getTabCount());
        assertEquals(3, main.tabLayout.getSelectedTabPosition());
        assertTrue(shown(main) instanceof MarketFragment);
        assertTrue(main.findViewById(R.id.mylayout) instanceof DrawerLayout);
        // "version" 69 is not above 69: no update prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startWithoutUsableSettingsKeepsTheDefaults() throws Exception {
        // A row with a time that is no number is not saved.
        serveSettings("version", "70", "admobTime", "soon");
        // With no extras, the vote tab (tab 0) opens.
        MainActivity main = (MainActivity) launch("").top();
        assertFalse(M.settings.contains("version"));
        assertTrue(shown(main) instanceof VoteFragment);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // No answer at all.
        Server.stop();
        // extra1=1 still picks the apps tab, even though no settings came back.
        MainActivity again = (MainActivity) launch("extra1=1").top();
        assertFalse(M.settings.contains("version"));
        assertTrue(shown(again) instanceof AppsFragment);
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        Phone phone = launch("");
        MainActivity main = (MainActivity) phone.top();
        Class<?>[] fragments = {VoteFragment.class, AppsFragment.class, ChatFragment.class, MarketFragment.class,
            NewsTabsFragment.class, OthersFragment.class};
        // Counting down from 5 to 0 makes every step a change of tab, the last one back to the
        // vote tab shown at launch.
        for (int tab = 5; tab >= 0; tab--) {
            phone.step("tab " + tab);
            assertTrue(fragments[tab].getSimpleName(), fragments[tab].isInstance(shown(main)));
        }
    }

    @Test
    public void notificationBoxesAreSavedAndRestoredOnTheNextStart() throws Exception {
        Phone phone = launch("");
        MainActivity main = (MainActivity) phone.top();
        assertEquals(Set.of("server_prices", "server_chat", "server_market", "server_news"), topics());
        phone.step("click Menu");
        // One click on the all box and two on the economy box leave economy saved as "no" and drop
        // only server_news from the topics.
        main.allCheckBox.performClick();
        main.economyCheckBox.performClick();
        main.economyCheckBox.performClick();
        assertEquals("no", prefs("notification_3").getString("economy", null));
        assertEquals(Set.of("server_prices", "server_chat", "server_market"), topics());

        // A second launch reads the saved boxes and topics back.
        MainActivity next = (MainActivity) launch("").top();
        assertNotSame(main, next);
        assertTrue(next.allCheckBox.isChecked());
        assertTrue(next.chatCheckBox.isChecked());
        assertTrue(next.offerCheckBox.isChecked());
        assertFalse(next.economyCheckBox.isChecked());
        assertEquals(Set.of("server_prices", "server_chat", "server_market"), topics());
    }

    @Test
    public void languageButtonsSaveTheChoiceAndReopenInIt() throws Exception {
        // Opened on tab 5, the others tab, to check that the selected tab survives the language
        // switch.
        Phone phone = launch("extra1=5");
        MainActivity main = (MainActivity) phone.top();
        // No language saved yet: the app's default English is checked.
        assertTrue(main.englishButton.isChecked());
        phone.step("click Menu");
        main.arabicButton.performClick();
        // The switch recreates the main screen, so the new top is a different activity.
        phone.settle(1500);
        MainActivity arabic = (MainActivity) phone.top();
        assertNotSame(main, arabic);
        assertEquals("ar", prefs("lan").getString("applan", null));
        assertTrue(arabic.arabicButton.isChecked());
        assertFalse(arabic.englishButton.isChecked());
        assertEquals(5, arabic.tabLayout.getSelectedTabPosition());
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The tab title is now the Arabic resource text.
        assertEquals("أخرى", arabic.tabLayout.getTabAt(5).getText().toString());
        phone.step("click btn_gold");
        FuelOrGold gold = (FuelOrGold) phone.top();
        // In Arabic, the gold screen's title is the first item's Arabic title.
        assertEquals(gold.items.get(0).titleAr, phone.text("toptitle"));
        phone.step("back");

        phone.step("click Menu");
        arabic.englishButton.performClick();
        phone.settle(1500);
        MainActivity english = (MainActivity) phone.top();
        assertTrue(english.englishButton.isChecked());
        assertFalse(english.arabicButton.isChecked());
        assertEquals("Others", english.tabLayout.getTabAt(5).getText().toString());
        phone.step("click btn_gold");
        gold = (FuelOrGold) phone.top();
        // Back in English, the plain title is shown.
        assertEquals(gold.items.get(0).title, phone.text("toptitle"));
        phone.step("back");
        phone.step("click Menu");
        english.privacyButton.performClick();
        phone.settle(1500);
        Policy policy = (Policy) phone.top();
        // With English saved, privacy opens the English page.
        assertEquals("https://backend.example/dollar/privacy_en.html", shadowOf(policy.webView).getLastLoadedUrl());
    }

    @Test
    public void drawerLinksShareRateMoreAboutAndPrivacy() throws Exception {
        Phone phone = launch("");
        MainActivity main = (MainActivity) phone.top();
        phone.step("click Menu");
        main.shareButton.performClick();
        // Share goes through a chooser that wraps a send intent whose text ends with the store
        // link.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        main.rateButton.performClick();
        // Rate opens the market: link for the package.
        assertEquals("market://details?id=com.welmera.dollarlebanon", next().getDataString());
        main.moreButton.performClick();
        assertEquals("http://play.google.com/store/search?q=pub:SamplePublisher", next().getDataString());

        main.aboutButton.performClick();
        phone.settle(1500);
        // About opens after a delay, hence the settle. From it, contact opens the contact screen,
        // and two backs return to the same main screen.
        assertTrue(phone.top() instanceof about);
        phone.step("click contactus");
        assertTrue(phone.top() instanceof SendContact);
        phone.step("back");
        phone.step("back");
        assertSame(main, phone.top());

        // No language chosen yet: the Arabic page.
        phone.step("click Menu");
        main.privacyButton.performClick();
        phone.settle(1500);
        Policy policy = (Policy) phone.top();
        assertEquals("https://backend.example/dollar/privacy_ar.html", shadowOf(policy.webView).getLastLoadedUrl());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Phone phone = launch("");
        MainActivity main = (MainActivity) phone.top();
        phone.step("back");
        // Back does not close at once but opens the exit dialog.
        assertEquals(main.getString(R.string.title_dialog_exit), phone.text("dialogtitle"));
        // b2 dismisses the dialog. b1, below, finishes the main screen and leaves the phone's
        // stack empty.
        phone.step("click b2");
        assertSame(main, phone.top());
        assertFalse(main.isFinishing());
        phone.step("back");
        phone.step("click b1");
        assertTrue(main.isFinishing());
        assertTrue(phone.stack.isEmpty());
    }

    @Test
    public void updatePromptShowsWhenTheServerVersionIsAbove69() throws Exception {
        serveSettings("version", "70");
        Phone phone = launch("");
        // Version 70 is above 69, so the prompt shows at start.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's work runs on the main looper, which must be idled before the intent is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.welmera.dollarlebanon", next().getDataString());

        // Later closes the main screen.
        phone = launch("");
        // The rewritten settings are still being served, so this launch prompts again.
        MainActivity main = (MainActivity) phone.top();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        phone.settle(500);
        assertTrue(main.isFinishing());
    }

    @Test
    public void admobSplashAdShowsThenMainOpens() throws Exception {
        // Type 1 with zero minutes between ads makes the admob splash ad due.
        serveSettings("splash_ad_type", "1", "admobTime", "0");
        long before = System.currentTimeMillis();
        Phone phone = launch("");
        assertTrue(phone.top() instanceof MainActivity);
        // The show time is saved in milliseconds under "admob", at or after the launch time.
        assertTrue(Long.parseLong(prefs("AdType").getString("admob", "0")) >= before);
    }

    @Test
    public void splashAdRules() throws Exception {
        // An ad that fails to load goes on to the main screen without recording a time.
        serveSettings("splash_ad_type", "1", "admobTime", "0", "admobId", "");
        assertTrue(launch("").top() instanceof MainActivity);
        assertFalse(prefs("AdType").contains("admob"));
        // Facebook: shown, its time recorded.
        serveSettings("splash_ad_type", "2", "facebookTime", "0");
        long before = System.currentTimeMillis();
        assertTrue(launch("").top() instanceof MainActivity);
        String shown = prefs("AdType").getString("facebook", "0");
        assertTrue(Long.parseLong(shown) >= before);
        // Less than a minute later, with one minute asked between ads: none.
        serveSettings("splash_ad_type", "2", "facebookTime", "1");
        assertTrue(launch("").top() instanceof MainActivity);
        // The saved time is unchanged, so no second ad was shown.
        assertEquals(shown, prefs("AdType").getString("facebook", "0"));
        // "0": no ad.
        serveSettings("splash_ad_type", "0", "facebookTime", "0", "admobTime", "0");
        assertTrue(launch("").top() instanceof MainActivity);
        // Neither key changes with type 0.
        assertEquals(shown, prefs("AdType").getString("facebook", "0"));
        assertFalse(prefs("AdType").contains("admob"));
    }

    @Test
    public void pushedLinkOpensThroughOpenLink() {
        // Tracking starts before the launch so that the link screen is caught even though it
        // finishes at once.
        List<Activity> created = track();
        // extra1=0 with extra2=9 is the pushed-link case, and here the link screen gets the store
        // address.
        Phone phone = launch("extra1=0,extra2=9");
        OpenLink link = last(created, OpenLink.class);
        assertEquals(STORE, link.url);
        assertTrue(link.isFinishing());
        // The pushed action "0" is kept in AppState.pendingAction.
        assertEquals("0", AppState.pendingAction);
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void otherPushedActionsOrNoLinkOpenNothing() {
        List<Activity> created = track();
        launch("extra1=2,extra2=3");
        // Action 2 opens no link screen.
        assertNull(last(created, OpenLink.class));
        // Without an answer the link screen stays empty.
        Server.stop();
        // Marked so that reseed starts the server again after this test.
        seeded = false;
        Phone phone = launch("extra1=0,extra2=9");
        OpenLink link = last(created, OpenLink.class);
        // With no server the link screen gets no URL and stays on top instead of finishing.
        assertNull(link.url);
        assertSame(link, phone.top());
    }

    /** Records every activity the app creates from now on. */
    private static List<Activity> track() {
        List<Activity> created = new ArrayList<>();
        // Only creations are recorded. The other callbacks are required by the interface and do
        // nothing.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return created;
    }

    private static <T extends Activity> T last(List<Activity> activities, Class<T> type) {
        T found = null;
        // Each match overwrites the last, so the latest created activity of the type wins, or null
        // when there is none.
        for (Activity a : activities) {
            if (type.isInstance(a)) {
                found = type.cast(a);
            }
        }
        return found;
    }
}
