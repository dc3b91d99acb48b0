/*
 * Exercises the news tab's four pages and the SingleNew, SingleNewRT and VideoActivity screens
 * they open. Each test starts from newsTab, which launches a Phone, opens tab 4, waits for the
 * first page and its adapter, and can then click a page title. Pages are fetched with page by
 * their pager tag. sp turns a TextView's pixel size back into scaled pixels, so size checks do not
 * depend on screen density. Tests that alter replies with serveChanged, which comes from the
 * WithServer superclass, or that stop the server, restart it in a finally block so later tests get
 * the normal replies.
 */
package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.ui.AllNewsFragment2;
import app.ui.CoronaFragment;
import app.ui.NewsListFragment;
import app.ui.NewsTabsFragment;
import app.ui.RtArabFragment;
import device.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import server.Server;
import server.WithServer;

/** The news tab's four pages, SingleNew and VideoActivity, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends WithServer {
    /** Starts the app, opens the news tab and, when a title is given, that news page. */
    private static Phone newsTab(String page) throws Exception {
        Phone phone = new Phone();
        phone.launch("");
        phone.step("tab 4");
        // Both the fragment and its adapter are awaited, because the adapter is set only after the
        // first load; every step that follows then runs on a loaded first page.
        phone.await(() -> page(phone, 0) != null && ((NewsListFragment) page(phone, 0)).newsAdapter != null);
        // A null title leaves the tab on its first page.
        if (page != null) {
            phone.step("click " + page);
        }
        return phone;
    }

    /** The pager's page at a position (the pager keeps its pages in the activity, tagged "f" + position). */
    @SuppressWarnings("unchecked")
    private static <T> T page(Phone phone, int position) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) ((MainActivity) phone.top()).getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static int sp(TextView view) {
        // Example: a 20sp title at scaledDensity 1.5 has a textSize of 30px, and 30 / 1.5 = 20;
        // Math.round absorbs float error in the division.
        return Math.round(view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity);
    }

    @Test
    public void newsTabShowsTheFourPagesUnderTheirTitles() throws Exception {
        Phone phone = newsTab(null);
        assertTrue(page(phone, 0) instanceof NewsListFragment);
        phone.step("click Corona");
        // The tabs fragment sits in MainActivity's pager, looked up by that pager's id, while its
        // own pages are reached through page.
        NewsTabsFragment tabs = (NewsTabsFragment) ((MainActivity) phone.top()).getSupportFragmentManager()
                .findFragmentById(R.id.viewpager2);
        assertEquals(4, tabs.tabLayout.getTabCount());
        String[] titles = {"News", "Elnashra", "RT Arabic", "Corona"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.tabLayout.getTabAt(i).getText().toString());
        }
        // Clicking the Corona title selects index 3, the last of the four titles.
        assertEquals(3, tabs.viewPager.getCurrentItem());
        assertTrue(page(phone, 3) instanceof CoronaFragment);
    }

    @Test
    public void appNewsSearchesOpensAnItemAndItsBarSharesAndCopies() throws Exception {
        Phone phone = newsTab(null);
        NewsListFragment news = page(phone, 0);
        // The app news starts with three items, and its loading indicator is already hidden.
        assertEquals(3, news.newsAdapter.getItemCount());
        assertEquals(View.GONE, news.progressIndicator.getVisibility());
        phone.step("type search_view zzz");
        // Searching filters the adapter in place: "zzz" matches nothing and "gold" matches one
        // item.
        assertEquals(0, news.newsAdapter.getItemCount());
        phone.step("type search_view gold");
        assertEquals(1, news.newsAdapter.getItemCount());
        // A refresh installs a new adapter instead of updating the old one, so a change of
        // identity marks the end of the reload.
        Object before = news.newsAdapter;
        phone.step("refresh swipe_layout");
        phone.await(() -> news.newsAdapter != before);
        assertFalse(news.swipeLayout.isRefreshing());
        // All three items are back after the refresh, even though "gold" was typed before it.
        assertEquals(3, news.newsAdapter.getItemCount());

        // The search is typed again so that the first card is the gold item.
        phone.step("type search_view gold");
        phone.step("click cardview");
        SingleNew single = (SingleNew) phone.top();
        assertEquals("Gold keeps rising", single.title.getText().toString());
        // The media list of the opened item loads asynchronously, so its adapter is awaited before
        // counting.
        phone.await(() -> single.recyclerView.getAdapter() != null);
        assertEquals(1, single.recyclerView.getAdapter().getItemCount());
        phone.step("click share");
        // Sharing is checked through the chooser intent recorded in phone.log, not by any share
        // target.
        assertTrue(phone.log.stream().anyMatch(l -> l.contains("act=android.intent.action.CHOOSER")));
        phone.step("click copy");
        ClipboardManager clipboard = single.getSystemService(ClipboardManager.class);
        // The copy button puts copyShareText on the clipboard as the first item of the primary
        // clip.
        assertEquals(single.copyShareText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(single.copyShareText.contains("Gold keeps rising"));
        phone.step("click icon");
        // The dump lists open dialogs, so "+ dialog" shows that tapping the icon opened one.
        assertTrue(phone.dump().contains("+ dialog"));
    }

    @Test
    public void singleNewKeepsTextSizesAndThemeForTheNextItemWithinBounds() throws Exception {
        Phone phone = newsTab(null);
        phone.step("click cardview");
        SingleNew single = (SingleNew) phone.top();
        // A first item opens with a 20sp title and a 16sp message.
        assertEquals(20, sp(single.title));
        assertEquals(16, sp(single.message));
        // One text_plus step adds 1sp to each size (20 to 21, 16 to 17), and both it and the black
        // theme are kept for the next item opened.
        phone.step("click text_plus");
        phone.step("click theme_black");
        phone.step("back");
        phone.step("click cardview");
        single = (SingleNew) phone.top();
        assertEquals(21, sp(single.title));
        assertEquals(17, sp(single.message));
        assertEquals(13, sp(single.time));
        // In the black theme the message is white and the theme_black button is hidden.
        assertEquals(ContextCompat.getColor(single, R.color.white), single.message.getCurrentTextColor());
        assertEquals(View.GONE, single.theme_black.getVisibility());

        // Eight more steps from 17sp would reach 25, but the message stops at 23, its upper bound.
        for (int i = 0; i < 8; i++) {
            single.text_plus.performClick();
        }
        assertEquals(23, sp(single.message));
        // text_origin resets the message to 16sp but sets the title to 14sp, not the 20sp it
        // opened with.
        single.text_origin.performClick();
        assertEquals(16, sp(single.message));
        assertEquals(14, sp(single.title));
        // Five steps down from 16sp would reach 11, but the message stops at 13, its lower bound.
        for (int i = 0; i < 5; i++) {
            single.text_mines.performClick();
        }
        assertEquals(13, sp(single.message));
    }

    @Test
    public void aVideoMediaRowPlaysInVideoActivity() throws Exception {
        Phone phone = newsTab(null);
        phone.step("type search_view الدولار");
        phone.step("click cardview");
        SingleNew single = (SingleNew) phone.top();
        phone.await(() -> single.recyclerView.getAdapter() != null);
        // This item has two media rows, and the video row opens VideoActivity.
        assertEquals(2, single.recyclerView.getAdapter().getItemCount());
        phone.step("click video_layout");
        VideoActivity video = (VideoActivity) phone.top();
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals("https://cdn.example/rates/news_images/news1_clip.mp4", player.getVideoPath());
        // The player is asked to start right after the path is set.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Fullscreen hides the toolbar; the first back only leaves fullscreen and brings the
        // toolbar back, so VideoActivity stays on top.
        video.videoView.setFullscreen(true);
        assertEquals(View.GONE, video.toolbar.getVisibility());
        phone.step("back");
        assertSame(video, phone.top());
        assertEquals(View.VISIBLE, video.toolbar.getVisibility());
        // Paused and made again (a turn of the phone): the video goes on from where it was.
        video.videoView.seekTo(4000);
        // recreate destroys the activity and builds it again, and settle gives the new one time to
        // restore, so position 4000 comes from saved state.
        phone.stack.get(phone.stack.size() - 1).recreate();
        phone.settle(500);
        assertEquals(4000, ((VideoActivity) phone.top()).videoView.getCurrentPosition());
        // The second back closes VideoActivity and returns to the same SingleNew.
        phone.step("back");
        assertSame(single, phone.top());
    }

    @Test
    public void elnashraListsTheFirstDaySearchesAndOpensAnArticle() throws Exception {
        // The second page starts with three items; its search filters in place and a card opens
        // SingleNewRT with the article text.
        Phone phone = newsTab("Elnashra");
        AllNewsFragment2 nashra = page(phone, 1);
        phone.await(() -> nashra.newsAdapter != null);
        assertEquals(3, nashra.newsAdapter.getItemCount());
        phone.step("type search_view zzz");
        assertEquals(0, nashra.newsAdapter.getItemCount());
        phone.step("type search_view الكهرباء");
        assertEquals(1, nashra.newsAdapter.getItemCount());
        phone.step("click cardview");
        SingleNewRT article = (SingleNewRT) phone.top();
        // The text is trimmed, so whitespace around the shown article does not fail the compare.
        assertEquals("أقر مجلس الوزراء في جلسته اليوم خطة جديدة للكهرباء.", article.textview.getText().toString().trim());

        // News without its picture: the loading stops, the user is told and the list stays.
        phone.step("back");
        // Here the pattern is a regular expression: "\\s*" in the Java string is \s*, so the
        // comma, any whitespace and the picture field are all removed.
        serveChanged("elnashra.json", ",\\s*\"picture\": \"1701.jpg\"", "");
        try {
            phone.step("refresh swipe_layout");
            phone.await(() -> !nashra.swipeLayout.isRefreshing());
            assertEquals(phone.top().getString(R.string.error), ShadowToast.getTextOfLatestToast());
            // One item means the filtered list from before the failed refresh is kept as it was.
            assertEquals(1, nashra.newsAdapter.getItemCount());
        } finally {
            // Restarting in finally restores the unaltered replies for later tests even if an
            // assert fails.
            Server.stop();
            Server.start();
        }
    }

    @Test
    public void rtArabicLoadsByCategoryLoadsMoreAtTheEndAndOpensAPost() throws Exception {
        Phone phone = newsTab("RT Arabic");
        RtArabFragment rt = page(phone, 2);
        phone.await(() -> rt.adapter != null);
        // The third page's first load lists eight posts, and its progress indicator is hidden
        // after that load.
        assertEquals(8, rt.adapter.getItemCount());
        // A post without a thumbnail is listed, with no image.
        assertTrue(rt.posts.stream().anyMatch(post -> post.icon.isEmpty()));
        assertEquals(View.GONE, rt.progressIndicator.getVisibility());
        Object all = rt.adapter;
        // Choosing a category installs a new adapter, so a change of identity marks the reload,
        // which sets category to "sport" and lists two posts.
        phone.step("click Sport");
        phone.await(() -> rt.adapter != all);
        assertEquals("sport", rt.category);
        assertEquals(2, rt.adapter.getItemCount());
        phone.step("type search_view zzz");
        assertEquals(0, rt.adapter.getItemCount());
        // Typing nothing clears the filter, so the clicked card is the first sport post.
        phone.step("type search_view");
        phone.step("click cardview");
        assertTrue(((SingleNewRT) phone.top()).url.startsWith("https://wp.me/"));
        phone.step("back");

        Object sport = rt.adapter;
        phone.step("click Main");
        phone.await(() -> rt.adapter != sport);
        // Choosing Main resets the posts asked for to 5; scrolling to the bottom raises that to 10
        // and reloads, and the list then shows eight posts.
        assertEquals(5, rt.postCount);
        Object before = rt.adapter;
        phone.step("scroll idNestedSV 100000");
        phone.await(() -> rt.adapter != before);
        assertEquals(10, rt.postCount);
        assertEquals(8, rt.adapter.getItemCount());
        // past 100 posts nothing more is asked for and the end is shown
        rt.postCount = 100;
        phone.step("scroll idNestedSV 0");
        phone.step("scroll idNestedSV 100000");
        assertEquals(View.VISIBLE, rt.finishedText.getVisibility());

        // No answer: the refresh stops and the user is told.
        Server.stop();
        // The server is started again in finally so later tests can load.
        try {
            phone.step("refresh swipe_layout");
            phone.await(() -> !rt.swipeLayout.isRefreshing());
            assertEquals(phone.top().getString(R.string.error), ShadowToast.getTextOfLatestToast());
        } finally {
            Server.start();
        }
    }

    @Test
    public void coronaListsCountriesSearchesAndRefreshes() throws Exception {
        Phone phone = newsTab("Corona");
        CoronaFragment corona = page(phone, 3);
        // The corona page lists eight countries at first.
        phone.await(() -> corona.adapter != null);
        assertEquals(8, corona.adapter.getItemCount());
        phone.step("type search_view zzz");
        assertEquals(0, corona.adapter.getItemCount());
        phone.step("type search_view leb");
        // "leb" matches "Lebanon", so the search ignores case, and exactly one country matches.
        assertEquals(1, corona.adapter.getItemCount());
        assertEquals("Lebanon", phone.text("name"));
        Object before = corona.adapter;
        phone.step("refresh swipe_layout");
        // The refresh replaces the adapter and brings back all eight countries despite the typed
        // search.
        phone.await(() -> corona.adapter != before);
        assertEquals(8, corona.adapter.getItemCount());
        assertFalse(corona.swipeLayout.isRefreshing());
    }
}
