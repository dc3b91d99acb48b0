/*
 * Shows user messages in a RecyclerView, one row per NotificationItem, with the recipient phone,
 * text, formatted time and alert id. The activity and list passed to the constructor are kept as
 * public fields, which click listeners such as MessageDeleteListener read to find an item's
 * alertId. On each bind, the row's delete icon gets a DeleteClickListener built from this adapter
 * and the row's position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmera.dollarlebanon.R;

import java.util.ArrayList;

import app.models.NotificationItem;
import app.util.DateHelper;

public final class NotificationAdapter extends RecyclerView.Adapter {

    public ArrayList<NotificationItem> notifications;
    public Activity activity;

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView reportedPhoneView, descriptionView, timeView, alertIdView;
        public ImageView deleteImage;
        public RelativeLayout alertLayout;

        public NotificationViewHolder(View view) {
            super(view);
            reportedPhoneView = view.findViewById(R.id.textreportedphone);
            descriptionView = view.findViewById(R.id.textdescription);
            deleteImage = view.findViewById(R.id.imagedelete);
            timeView = view.findViewById(R.id.texttime);
            alertIdView = view.findViewById(R.id.alertid);
            alertLayout = view.findViewById(R.id.alertlayout);
        }
    }

    public NotificationAdapter(Activity activity, ArrayList<NotificationItem> notifications) {
        this.notifications = notifications;
        this.activity = activity;
        SharedPreferences mPrefs_settings;
        SharedPreferences.Editor mEditor_settings;
        SharedPreferences mPrefs_user;

        mPrefs_user = activity.getSharedPreferences("user", Activity.MODE_PRIVATE);

        mPrefs_settings = activity.getSharedPreferences("settings", Activity.MODE_PRIVATE);
        mEditor_settings = activity.getSharedPreferences("settings", Activity.MODE_PRIVATE).edit();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

        // Any failure in binding, e.g. an out-of-range position, is swallowed and leaves the row
        // as it was.
        try {
            NotificationItem item = notifications.get(position);
            // Visibility is set back to VISIBLE on each bind so a reused row is shown again.
            notificationViewHolder.alertLayout.setVisibility(View.VISIBLE);
            // The R.string.messageto text and a line break go before the phone number, putting the
            // number on its own line.
            notificationViewHolder.reportedPhoneView.setText(activity.getText(R.string.messageto) + "\n" + item.reportedPhone);
            notificationViewHolder.descriptionView.setText(item.description);
            try {
                // time must be a number string; if it doesn't parse, the error is swallowed and
                // the time cell keeps the recycled view's text while the rest of the row still
                // binds.
                notificationViewHolder.timeView.setText(DateHelper.dateAndTime(Long.parseLong(item.time)));
            } catch (Error | Exception e) {
            }
            notificationViewHolder.alertIdView.setText(item.alertId);

            // The listener captures the position at bind time, and a new one replaces the old on
            // each bind.
            notificationViewHolder.deleteImage.setOnClickListener(new DeleteClickListener(this, position));
        } catch (Error | Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflate(parent, R.layout.recyclerview_layout_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
