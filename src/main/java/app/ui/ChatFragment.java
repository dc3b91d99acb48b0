/*
 * Runs a chat screen backed by an HTTP table and a realtime database node. onCreateView builds the
 * helper stores and two Volley queues, binds views and click handlers, and applies the saved app
 * language. It shows a blocked banner when the local store marks the user as blocked, and it
 * attaches ChatRefreshListener to the "chats" node so each change calls loadChats, which fetches
 * the rows and passes them to ResponseHandler. ChatComparator orders items by time, and
 * buildUniqueChats derives date header items from allChats. The enabled state of sendButton is
 * shared with ChatSendCallback and ChatErrorListener, which re-enable it after a send succeeds or
 * fails.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.MultiClickListener;
import app.ads.ActionConsumer;
import app.ads.AdConfigStore;
import app.ads.ResponseCache;
import app.callbacks.ClickDispatcher2;
import app.callbacks.DrawerToggleClickListener;
import app.callbacks.LogoutDialogClickListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.ResetClickListener;
import app.callbacks.ResponseHandler;
import app.callbacks.ToolbarClickListener;
import app.callbacks.ValueListener;
import app.models.ChatItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.welmera.dollarlebanon.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public class ChatFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public LinearLayout scrollLayout;
    public MaterialButton contactButton;
    public RelativeLayout blockedLayout;

    // buttons
    public MaterialButton okButton;

    public ImageView infoButton;
    // table
    public DatabaseReference chatTable;

    // mat cards
    public MaterialCardView tipCard;
    public MaterialCardView inputCard;
    // texts
    public TextView messageText;
    public TextView reasonText;
    public TextView timeText;
    public TextView messageNumberText;
    public CircularProgressIndicator progressIndicator;
    public Animation bounceAnimation;
    public Animation bounceAnimation2;

    public RecyclerView messageList;
    public SwipeRefreshLayout swipeLayout;
    public AdConfigStore adConfigStore;
    public ShapeableImageView sendButton;
    public ShapeableImageView closeButton;
    public ShapeableImageView downIcon;
    public ShapeableImageView topIcon;
    public EditText messageInput;
    public ArrayList<ChatItem> chatItems;


    /**
     * allChats holds the fetched rows; sortedMessages receives the date headers that
     * buildUniqueChats builds from them.
     */
    public ArrayList<ChatItem> allChats;
    public ArrayList<ChatItem> sortedMessages;
    /**
     * Both queues are created in onCreateView and stay null until it runs with an activity.
     */
    public RequestQueue requestQueue, secondaryQueue;
    /**
     * blockStore.second is read as SharedPreferences holding the blocked flag, its cause and its
     * time.
     */
    public ActionConsumer blockStore;
    public ResponseCache settings;
    /**
     * Sender name and package suffix that ChatSendCallback passes to ApiPublisher.publish after
     * each successful send.
     */
    public String chatSenderName = "server_chat";
    public String chatPackageName = ".mainSplash";

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_fragment2, container, false);

        // Everything below needs the activity as a Context. When there is none, the bare view is
        // returned and all stores, queues and lists stay null, which loadChats and
        // NewsRefreshListener2 depend on.
        if (getActivity() != null){

            blockStore = new ActionConsumer(getActivity());
            settings = new ResponseCache(getActivity());
            // Any throwable here leaves chatTable null, and ChatSendCallback's later write to it
            // then falls into that callback's catch.
            try {
                chatTable = FirebaseDatabase.getInstance().getReference().child("chats");
            } catch (Exception | Error e){
            }

            adConfigStore = new AdConfigStore(getActivity());
            requestQueue = Volley.newRequestQueue(getActivity());
                secondaryQueue = Volley.newRequestQueue(getActivity());

            SharedPreferences prefs1 = getActivity().getSharedPreferences("scroll", Context.MODE_PRIVATE);
            SharedPreferences.Editor scrollEditor1 = prefs1.edit();
            SharedPreferences scrollStore1 = getActivity().getSharedPreferences("scroll", Context.MODE_PRIVATE);
            timeText = root.findViewById(R.id.text_time);
            reasonText = root.findViewById(R.id.text_reason);
                blockedLayout = root.findViewById(R.id.layout_blocked);
                closeButton = root.findViewById(R.id.btn_close);
                contactButton = root.findViewById(R.id.btn_contact);
                closeButton.setOnClickListener(new LogoutDialogClickListener(this, 1));
                contactButton.setOnClickListener(new NavigationClickListener(this, 2));
                messageNumberText = root.findViewById(R.id.text_message_no);
                progressIndicator = root.findViewById(R.id.progress_circular);
                messageText = root.findViewById(R.id.text_message);
                tipCard = root.findViewById(R.id.card);
                okButton = root.findViewById(R.id.btn_ok);
                messageList = root.findViewById(R.id.recyclerView);
                inputCard = root.findViewById(R.id.l1);
                messageInput = root.findViewById(R.id.textsend);
                sendButton = root.findViewById(R.id.send);
                infoButton = root.findViewById(R.id.btn_info);
                swipeLayout = root.findViewById(R.id.swipe_layout);
                scrollLayout = root.findViewById(R.id.layout_scroll);
                downIcon = root.findViewById(R.id.icon_down);
                topIcon = root.findViewById(R.id.icon_top);
                // Pull-to-refresh goes through NewsRefreshListener2, which refreshes settings and
                // then calls loadChats.
                swipeLayout.setOnRefreshListener(new NewsRefreshListener2(this));
                infoButton.setOnClickListener(new ToolbarClickListener(this, 1));


                Context context = getActivity();
                String currentLan;
                // The file check tells whether the "lan" preferences were ever written on this
                // device.
                File file = new File(context.getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
                if (file.exists()) {
                    SharedPreferences prefs = context.getSharedPreferences(
                            "lan", Context.MODE_PRIVATE);
                    String defaultVal = "";
                    currentLan = prefs.getString("applan", defaultVal);
                }

                // The three lists start empty on every view creation.
                chatItems = new ArrayList<>();
                allChats = new ArrayList<>();
                sortedMessages = new ArrayList<>();
                // A value listener receives the node's current contents once when attached and
                // again on every change. This triggers the first loadChats and reloads after any
                // send writes to the node.
                FirebaseDatabase.getInstance().getReference().child("chats").addValueEventListener(new ChatRefreshListener(this));

                    // The blocked state is stored as the text "yes"; a missing key counts as not
                    // blocked.
                    if (((SharedPreferences) blockStore.second).getString("blocked", "no").equals("yes")) {
                        messageText.setVisibility(View.VISIBLE);
                        reasonText.setText(((SharedPreferences) blockStore.second).getString("blocked_cause", ""));
                        // blocked_time is read as epoch milliseconds in decimal text, and when it
                        // is missing the current time is shown. Long.parseLong throws on any other
                        // text.
                        timeText.setText(app.util.DateHelper.dayAndTime(Long.parseLong(((SharedPreferences) blockStore.second).getString("blocked_time", "" + System.currentTimeMillis()))));
                        // INVISIBLE hides the input card but keeps its space in the layout.
                        inputCard.setVisibility(View.INVISIBLE);
                        blockedLayout.setVisibility(View.VISIBLE);
                    }
                if (getActivity() != null) {
                    // If either animation fails to load, that field stays null; onResume checks
                    // bounceAnimation before using it.
                    try {

                        bounceAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce3);
                        bounceAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce4);

                    } catch (Exception  | Error e){
                        e.toString();

                    }
                    Context context1 = getActivity();
                    String currentLan1;
                    SharedPreferences prefs = context1.getSharedPreferences(
                            "lan", Context.MODE_PRIVATE);
                    // The language defaults to "en". The stored code becomes the process default
                    // locale and the resources' locale, so strings loaded afterwards use it.
                    String defaultVal = "en";
                    currentLan1 = prefs.getString("applan", defaultVal);
                    Locale locale;
                    locale = new Locale(currentLan1);
                    Locale.setDefault(locale);
                    Resources resources = context1.getResources();
                    Configuration configuration = resources.getConfiguration();
                    configuration.locale = locale;
                    configuration.setLocale(locale);
                    // This changes the activity's Resources in place, so later lookups through
                    // them use the new locale.
                    resources.updateConfiguration(configuration,
                            resources.getDisplayMetrics());
                    // Writing the value back stores the "en" default when nothing was set, so the
                    // key exists from then on.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("applan", currentLan1);
                    editor.apply();

                    sendButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_send1));


                }
                sendButton.setOnClickListener(new ClickDispatcher2(this, 1));
                topIcon.setOnClickListener(new ResetClickListener(this, 2));
                downIcon.setOnClickListener(new MultiClickListener(this, 3));
            // Both jump icons start hidden.
            downIcon.setVisibility(View.GONE);
            topIcon.setVisibility(View.GONE);


            messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Any downward scroll hides scrollLayout. Upward scrolls show it, and so does
                    // a dy of 0, which RecyclerView reports after layout changes.
                    if (dy > 0) { // Scrolled down
                        scrollLayout.setVisibility(View.GONE);

                    } else { // Scrolled up
                        scrollLayout.setVisibility(View.VISIBLE);

                    }
                }
            });

            }


        return root;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passes null rather than savedInstanceState, so the base class restores nothing saved
        // from an earlier instance.
        super.onCreate(null);


    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception here is swallowed so resume continues, including a null view left when
        // onCreateView ran without an activity.
        try {

             // The tip card shows, bouncing when the animation loaded, until a "tips" preferences
             // file exists on disk.
             if (getActivity() != null){
                 okButton.setOnClickListener(new DrawerToggleClickListener(this, 1));
                 File file = new File(getActivity().getApplicationInfo().dataDir + "/shared_prefs/tips.xml");
                 if (!file.exists()) {
                     if (bounceAnimation != null) {
                         tipCard.startAnimation(bounceAnimation);
                     }
                     tipCard.setVisibility(View.VISIBLE);
                 } else {
                     tipCard.setVisibility(View.GONE);
                 }
             }
        } catch (Exception | Error e) {

        }
    }
    // Orders chat items by time
    public static final class ChatComparator implements Comparator<ChatItem> {
        @Override
        public final int compare(ChatItem chatItem1, ChatItem chatItem2) {
            final Long time1 = chatItem1.time;
            final Long time2 = chatItem2.time;
            // Ascending order, so the earlier time sorts first. For times 100 and 200 this returns
            // a negative value.
            return time1.compareTo(time2);
        }
    }


    /**
     * Builds date header items: one empty ChatItem for the first row's date and another each time
     * a row's date differs from the last header's. Rows must be grouped by date, as after sorting
     * by time; dates A, A, B, A give headers A, B, A. Headers are appended to sortedMessages,
     * which this method does not clear. An empty allChats throws at get(0), the throw is caught,
     * and nothing is added.
     */
    public final void buildUniqueChats() {
        try {
            String currentDate = allChats.get(0).date;
            sortedMessages.add(new ChatItem("", "", "", allChats.get(0).time, allChats.get(0).date, 0));
            // Starting at 0 adds no second header for the first row, because its date equals
            // currentDate.
            for (int i = 0; i < allChats.size(); i++) {
                if (!allChats.get(i).date.equals(currentDate)) {
                    sortedMessages.add(new ChatItem("", "", "",
                            allChats.get(i).time, allChats.get(i).date, 0));
                    currentDate = allChats.get(i).date;
                }
            }
        } catch (Exception | Error e) {

        }
    }

    public final void loadChats(Activity a) {
        String link = "https://backend.example/dollar/";
        // The key parameter carries the app version from adConfigStore. Responses go to
        // ResponseHandler with this fragment and activity, and errors go to ValueListener.
        String URL = link + "select_from_table.php?key=" + adConfigStore.getAppVersion() + "&table=chats";

        Request<String> request = new StringRequest(0, URL, new ResponseHandler(this, a, 1), new ValueListener(a, 1));
        request.setShouldCache(true);
        // Uses requestQueue, which exists only after onCreateView has run with an activity.
        requestQueue.add(request);
    }
}
