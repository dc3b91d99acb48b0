package app.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ActionClickListener;
import app.adapters.FlipperPagerAdapter;
import app.ads.AdTimeTracker;
import app.callbacks.ChartMenuListener;
import app.callbacks.ClickDispatcher;
import app.callbacks.DialogClickListener;
import app.callbacks.LogoutClickListener;
import app.models.SlideItem;
import app.util.DateHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welmera.dollarlebanon.ApiKeys;
import com.welmera.dollarlebanon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home tab: the backend's slides in a pager that moves on by itself, the vote on whether the
 * dollar goes up or down with the counts so far, a hint that hides itself, the tips dialog and a
 * banner. One vote a day is saved in the "vote" preferences ("time" = the day, "vote" = 1 up or
 * 2 down).
 */
public class VoteFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VOTE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final String BASE_URL = "https://api.example/dollar/";

    public AdTimeTracker adTimeTracker;
    public AdView adView;
    public ViewPager pager;
    public ArrayList<SlideItem> slides;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tickerRunnable;
    public long tickDelay = 4000;
    public View hintView;
    public Animation hideAnimation;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public TextView upText, downText;
    public int upVotes, baseUpVotes, downVotes, baseDownVotes;
    public AlertDialog voteDialog;
    public boolean animating;
    public LottieAnimationView animationView;
    // "1" once the user has voted today: a further tap submits without asking again.
    public MutableLiveData<String> voteStatus = new MutableLiveData<>("0");
    public ObjectAnimator prompt;
    // the direction chosen with the up or down button, null until one is tapped
    public String selectedKind, selectedLabel;
    public int selectedValue;
    // the last vote sent, kept for retryVote
    public String lastDirection, lastCount;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vote, container, false);
        pager = root.findViewById(R.id.pager);
        upText = root.findViewById(R.id.text_up);
        downText = root.findViewById(R.id.text_down);
        hintView = root.findViewById(R.id.text_hint);
        animationView = root.findViewById(R.id.animation_view);
        adView = root.findViewById(R.id.adView);
        root.findViewById(R.id.btn_up).setOnClickListener(new LogoutClickListener(this, 2));
        root.findViewById(R.id.btn_down).setOnClickListener(new ActionClickListener(this, 4));
        root.findViewById(R.id.btn_tips).setOnClickListener(new DialogClickListener(this, 1));
        animationView.setOnClickListener(new ClickDispatcher(this, 2));
        animationView.setAnimation(R.raw.upward);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
        animating = true;
        prompt = ObjectAnimator.ofFloat(hintView, "alpha", 0.2f, 1f).setDuration(600);
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(500);
        if (getActivity() != null) {
            Activity activity = getActivity();
            prefs = activity.getSharedPreferences("vote", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            adTimeTracker = new AdTimeTracker(activity);
            adView.setAdListener(new AdListener(this));
            // After a banner click the banner stays away for the "admob_banner" minutes of the
            // server settings; before any click it shows.
            if (!adTimeTracker.prefs.contains("admob_banner") || adTimeTracker.getElapsedMinutes() >= activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("admob_banner", 0)) {
                adView.loadAd(new AdRequest.Builder().build());
            } else {
                adView.setVisibility(View.GONE);
            }
            refresh();
            loadSlides(activity);
            loadVotes(activity);
        }
        handler.postDelayed(new DeferredTask(this, 0), 5000);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // stops the carousel and the hint task with the view
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The slides table: rows of {image, link}. The pager shows them and CarouselTicker moves it on
     * every tickDelay ms.
     */
    public final void loadSlides(Activity activity) {
        String url = BASE_URL + "select_from_table.php?key=" + ApiKeys.key() + "&table=slides";
        Request<String> request = new StringRequest(0, url, response -> {
            try {
                slides = new ArrayList<>();
                JSONArray rows = new JSONArray(new JSONObject(response).getString("data"));
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    slides.add(new SlideItem(row.getString("image"), row.getString("link")));
                }
                pager.setAdapter(new FlipperPagerAdapter(activity, slides));
                tickerRunnable = new CarouselTicker(this, slides.size());
                handler.postDelayed(tickerRunnable, tickDelay);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }, new ChartMenuListener(activity));
        request.setShouldCache(true);
        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * The votes table: one row per direction, {vote: "up" or "down", count}. The counts become the
     * base the user's vote is added to.
     */
    public final void loadVotes(Activity activity) {
        String url = BASE_URL + "select_from_table.php?key=" + ApiKeys.key() + "&table=votes";
        Request<String> request = new StringRequest(0, url, response -> {
            try {
                JSONArray rows = new JSONArray(new JSONObject(response).getString("data"));
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    if (row.getString("vote").equals("up")) {
                        baseUpVotes = Integer.parseInt(row.getString("count"));
                    } else if (row.getString("vote").equals("down")) {
                        baseDownVotes = Integer.parseInt(row.getString("count"));
                    }
                }
                upVotes = baseUpVotes;
                downVotes = baseDownVotes;
                refresh();
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }, new ChartMenuListener(activity));
        request.setShouldCache(false);
        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * Shows the counts and whether the user has voted today.
     */
    public final void refresh() {
        if (prefs.getString("time", "").equals(DateHelper.day(System.currentTimeMillis()))) {
            voteStatus.setValue("1");
        } else {
            voteStatus.setValue("0");
        }
        upText.setText(getString(R.string.votes_up, upVotes));
        downText.setText(getString(R.string.votes_down, downVotes));
    }

    /**
     * The up and down buttons: the direction is chosen, then the animation's tap either submits it
     * or asks to confirm.
     */
    public final void sendVote(String kind, String label, int value) {
        selectedKind = kind;
        selectedLabel = label;
        selectedValue = value;
        animationView.performClick();
    }

    public final Object getSelectedItem() {
        return selectedLabel;
    }

    /**
     * The confirm dialog: yes goes to VoteClickListener, no to VoteDismissListener.
     */
    public final void showVoteDialog(Object item) {
        voteDialog = new AlertDialog.Builder(getActivity())
                .setTitle(String.valueOf(item))
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.btn_yes, new VoteClickListener(this, selectedKind, selectedValue))
                .setNegativeButton(R.string.btn_no, new VoteDismissListener(this))
                .create();
        voteDialog.show();
    }

    /**
     * A vote without the dialog, saved and sent as VoteClickListener does.
     */
    public final void submitVote() {
        prefsEditor.putString("time", DateHelper.day(System.currentTimeMillis()));
        prefsEditor.putInt("vote", selectedValue);
        prefsEditor.apply();
        if (selectedKind.equals("voteUp")) {
            upVotes = 1 + baseUpVotes;
            postVote("up", upVotes + "");
        } else {
            downVotes = 1 + baseDownVotes;
            postVote("down", downVotes + "");
        }
        refresh();
    }

    /**
     * Sends insert_vote.php the direction and the count shown after the vote.
     */
    public final void postVote(String direction, String count) {
        lastDirection = direction;
        lastCount = count;
        retryVote(getActivity());
    }

    /**
     * Sends the last vote again. On success the counts are read back; on failure a dialog offers
     * to retry through VoteRetryListener.
     */
    public final void retryVote(Activity activity) {
        String url = BASE_URL + "insert_vote.php?key=" + ApiKeys.key();
        Request<String> request = new StringRequest(Request.Method.POST, url, response -> loadVotes(activity), error -> new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.vote_failed)
                .setPositiveButton(R.string.retry, new VoteRetryListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("vote", lastDirection);
                params.put("count", lastCount);
                return params;
            }
        };
        Volley.newRequestQueue(activity).add(request);
    }
}
