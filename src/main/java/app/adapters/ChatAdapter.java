/*
 * Feeds a RecyclerView with two kinds of chat rows, message bubbles and date separators, chosen
 * per item by ChatItem.viewType. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Messages whose phone matches the signed-in Firebase user's number are
 * aligned to the end, use an input-style background and get a delete long-press. Other messages
 * show a tappable phone label. The language read from the "lan" preferences picks between the
 * plain and the "_ar" background drawables.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welmera.dollarlebanon.R;
import com.google.firebase.auth.FirebaseAuth;

import app.models.ChatItem;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import app.util.DateHelper;

public final class ChatAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {

    /**
     * Backing list, shared by reference with the caller and with the listeners created here, which
     * look items up by position when they are clicked.
     */
    public ArrayList < ChatItem > items;
    public Activity activity;
    /**
     * The only view type rendered as a message; every other value becomes a date separator row.
     */
    public int messageViewType = 2;
    /**
     * Holds the last bound holder only; it is overwritten on each bind.
     */
    public MessageViewHolder messageHolder;
    public TimeViewHolder timeHolder;
    /**
     * "en" selects the plain backgrounds and any other value selects the "_ar" ones.
     */
    public String language;

    public ChatAdapter(final Activity activity, ArrayList < ChatItem > chatitems) {
        items = chatitems;
        this.activity = activity;
        SharedPreferences md5 = activity.getSharedPreferences("user", 0);
        SharedPreferences lang = activity.getSharedPreferences("settings", 0);
        final SharedPreferences.Editor editor = lang.edit();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @SuppressLint({
            "NotifyDataSetChanged",
            "SetTextI18n",
            "UseCompatLoadingForDrawables"
    })
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int Position) {
        // Any exception or Error while binding is swallowed by the outer catch, leaving the holder
        // partly filled. For example, a null phone makes the equals call further down throw, and
        // the bind stops there.
        try {
            // The language is read again on each bind. It is "en" until the "lan" preference file
            // exists.
            String path = activity.getApplicationInfo().dataDir + "/shared_prefs/lan.xml";
            File file = new File(path);
            if (file.exists()) {
                language = activity.getSharedPreferences("lan", 0).getString("applan", "");
            } else language = "en";
            if (viewHolder.getItemViewType() == messageViewType) {
                messageHolder = (MessageViewHolder) viewHolder;
                messageHolder.phoneText.setText(items.get(Position).phone);
                try {
                    // If clockTime throws, the inner catch keeps the rest of the bind going and
                    // the time view keeps its earlier text. Locale.ROOT makes the lowercasing
                    // independent of the device locale.
                    messageHolder.timeText.setText(DateHelper.clockTime(items.get(Position).time).toLowerCase(Locale.ROOT));
                } catch (Error | Exception err) {
                }
                // From API 24 Html.fromHtml takes a mode flag and older versions use the
                // one-argument form, so the message is rendered as HTML on both.
                messageHolder.descriptionText.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(items.get(Position).message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(items.get(Position).message));
                messageHolder.chatIdText.setText(items.get(Position).chatId);
                // A fresh phone dialog view is inflated for every bound message and handed, with
                // the position, to ContactPopupListener, which runs when the phone label is
                // tapped.
                View dialogView = View.inflate(activity, R.layout.phone_dialog, null);

                TextView txtReport = dialogView.findViewById(R.id.LReport);
                TextView txtChat = dialogView.findViewById(R.id.LChat);
                TextView txtPhone = dialogView.findViewById(R.id.LPhone);

                txtReport.setText("" + activity.getText(R.string.number_dialog_report));
                txtChat.setText("" + activity.getText(R.string.number_dialog_chat));
                txtPhone.setText("" + activity.getText(R.string.number_dialog_call));

                messageHolder.phoneText.setOnClickListener(new ContactPopupListener(this, dialogView, Position));

                //ON USER SIDE
                if (items.get(Position).phone.equals(FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber() : null)) {
                    // 8 is View.GONE, so the "you" label set next stays hidden.
                    messageHolder.phoneText.setVisibility(8);
                    messageHolder.phoneText.setText("" + activity.getText(R.string.you));
                    if (language.equals("en")) {
                        // Both language branches use Gravity.END; only the background drawable
                        // depends on the language.
                        messageHolder.lineLayout.setGravity(Gravity.END);
                        messageHolder.contentLayout.setBackground(activity.getResources().getDrawable(R.drawable.chat_input_background));
                    } else {
                        messageHolder.lineLayout.setGravity(Gravity.END);
                        messageHolder.contentLayout.setBackground(activity.getResources().getDrawable(R.drawable.chat_input_background_ar));
                    }
                    messageHolder.phoneText.setEnabled(false);
                    // Only own messages get the long-press delete dialog. The position is captured
                    // now and read back when the press happens.
                    messageHolder.lineLayout.setOnLongClickListener(new ChatLongClickListener(ChatAdapter.this, Position));

                    //OTHER USERS SIDE
                } else {
                    // 0 is View.VISIBLE. The label is shown and enabled again because a recycled
                    // holder may have been hidden and disabled by the own-message branch.
                    messageHolder.phoneText.setVisibility(0);
                    messageHolder.phoneText.setClickable(true);
                    if (language.equals("en")) {
                        messageHolder.lineLayout.setGravity(Gravity.START);
                        messageHolder.contentLayout.setBackground(activity.getResources().getDrawable(R.drawable.chat_response_background));
                    } else {
                        messageHolder.lineLayout.setGravity(Gravity.START);
                        messageHolder.contentLayout.setBackground(activity.getResources().getDrawable(R.drawable.chat_response_background_ar));
                    }
                    messageHolder.phoneText.setFocusable(true);
                    messageHolder.phoneText.setEnabled(true);
                }
            } else {
                timeHolder = (TimeViewHolder) viewHolder;
                // Today and yesterday are formatted with DateHelper.dayMonthYear and compared as
                // strings with item.date. item.date must therefore use that same format to get the
                // "today" or "yesterday" labels; otherwise it is shown as it is.
                Date today = new Date(System.currentTimeMillis());

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(today);
                // Calendar.add rolls back across month and year ends, so yesterday is also right
                // on the first day of a month.
                calendar.add(Calendar.DATE, -1);
                String yesterday_date = DateHelper.dayMonthYear(calendar.getTimeInMillis());

                String today_date = DateHelper.dayMonthYear(System.currentTimeMillis());
                if (items.get(Position).date.equals(today_date)) {
                    timeHolder.timeText.setText(activity.getString(R.string.today2));
                } else if (items.get(Position).date.equals(yesterday_date)) {
                    timeHolder.timeText.setText(activity.getString(R.string.yesterday2));
                } else {
                    timeHolder.timeText.setText(items.get(Position).date);
                }

            }
        } catch (Error | Exception err) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup items, int viewType) {
        // Any viewType other than messageViewType gets the time layout and holder.
        if (viewType == messageViewType) {
            View view=LayoutUtils.inflate(items, R.layout.recyclerview_layout, items, false);
            return new MessageViewHolder(view);

        } else {
            View view=LayoutUtils.inflate(items, R.layout.layout_time, items, false);
            return new TimeViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class TimeViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView timeText;

        public TimeViewHolder(final View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time);
        }
    }

    /**
     * lineLayout is the row whose gravity places the bubble, and contentLayout is the bubble whose
     * background is swapped.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView chatIdText;
        public AppCompatTextView descriptionText;
        public RelativeLayout contentLayout;
        public AppCompatTextView phoneText;
        public AppCompatTextView timeText;
        public LinearLayout lineLayout;

        public MessageViewHolder(final View itemView) {
            super(itemView);
            phoneText = itemView.findViewById(R.id.textphone);
            descriptionText = itemView.findViewById(R.id.textdescription);
            timeText = itemView.findViewById(R.id.texttime);
            chatIdText = itemView.findViewById(R.id.textchatid);
            contentLayout = itemView.findViewById(R.id.relative);
            lineLayout = itemView.findViewById(R.id.ln);
            lineLayout = itemView.findViewById(R.id.ln);
        }
    }

}
