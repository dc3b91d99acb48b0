/*
 * Displays a searchable news list like NewsAdapter, but reads timestamps as ISO-style strings with
 * a zone offset and shows them in the device's time zone. Items on the given todayDate show only
 * the time; all others show day/month and time. The four SimpleDateFormat instances are built once
 * in the constructor and reused on every bind. items is the caller's list and drives the rows,
 * allItems is a construction-time copy searched by the filter, and taps go to NewsClickListener,
 * which reads the row from items at click time.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.models.NewsItem;

public final class TimedNewsAdapter extends RecyclerView.Adapter implements Filterable {

    public static final class TimedNewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public MaterialCardView cardView;
        public ShapeableImageView icon;

        public TimedNewsViewHolder(View itemView) {
            super(itemView);
            title        = itemView.findViewById(R.id.new_title);
            time         = itemView.findViewById(R.id.new_time);
            cardView     = itemView.findViewById(R.id.cardview);
            icon         = itemView.findViewById(R.id.icon);
        }
    }

    public Activity activity;
    public ArrayList<NewsItem> items;
    public ArrayList<NewsItem> allItems;
    public NewsItem currentItem;
    /**
     * This is compared for equality with dayMonthFormat output, so it only matches when given in
     * the same "dd/MM" shape.
     */
    public String todayDate;
    // Formatters
    public SimpleDateFormat isoFormat;        // Input, parsed as UTC
    public SimpleDateFormat dateTimeFormat;   // Output: day/month with time
    public SimpleDateFormat timeFormat;       // Output: time only, for today
    public SimpleDateFormat dayMonthFormat;   // Output: day/month, compared with today's date

    /**
     * todayDate comes from the caller and is never refreshed here, so a list kept open past
     * midnight keeps comparing against the day it was built with.
     */
    public TimedNewsAdapter(Activity activity, ArrayList<NewsItem> items, String todayDate) {
        this.todayDate = todayDate;
        this.items = items;
        this.allItems = new ArrayList<>(items);
        this.activity = activity;

        // Input format, parsed as UTC
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Output formats (local time)
        dateTimeFormat = new SimpleDateFormat("dd/MM hh:mm a", Locale.US);
        // The three output formats use the device's default zone, so the same instant can fall on
        // a different day/month than in its UTC form.
        dateTimeFormat.setTimeZone(TimeZone.getDefault());

        timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        timeFormat.setTimeZone(TimeZone.getDefault());

        dayMonthFormat = new SimpleDateFormat("dd/MM", Locale.US);
        dayMonthFormat.setTimeZone(TimeZone.getDefault());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutUtils.inflate(parent, R.layout.layout_rt_news, parent, false);
        return new TimedNewsViewHolder(view1);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimedNewsViewHolder newsViewHolder = (TimedNewsViewHolder) holder;
        try {
            currentItem = items.get(position);

            // Row views are recycled, so the time is cleared first. Without this, a row whose
            // timestamp fails to parse would keep the previous item's time.
            newsViewHolder.time.setText("");
            try {
                Date date = isoFormat.parse(currentItem.timestamp);
                String dateTimeFormatted = null, timeFormatted = null, datePart = null;

                // A malformed timestamp throws from parse and is caught below, leaving the
                // time text empty.
                if (date != null) {
                    dateTimeFormatted = dateTimeFormat.format(date);
                    timeFormatted = timeFormat.format(date);
                    datePart = dayMonthFormat.format(date);
                }

                // For example, an item whose local day/month equals todayDate shows just "hh:mm
                // a". An item from any other day shows "dd/MM hh:mm a" with an AM or PM marker.
                if (datePart != null) {
                    if (datePart.equals(todayDate)) {
                        newsViewHolder.time.setText(timeFormatted);    // Show only time if same day
                    } else {
                        newsViewHolder.time.setText(dateTimeFormatted); // Show full date + time
                    }
                }
            } catch (Exception | Error ignored) {}

            newsViewHolder.title.setText(Html.fromHtml(currentItem.title));

            try {
                // A Glide failure leaves the icon as it was, and the click listener below is still
                // attached.
                Glide.with(activity).load(currentItem.icon).into(newsViewHolder.icon);
            } catch (OutOfMemoryError | IndexOutOfBoundsException | NullPointerException
                     | IllegalArgumentException | IllegalStateException exp) {
            }

            // A new listener is created on every bind so that it carries this row's current
            // position, which NewsClickListener uses to look up the item when tapped.
            newsViewHolder.cardView.setOnClickListener(new NewsClickListener(this, position));
        } catch (Exception | Error ignored) {}
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return -1;
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    public final Filter filter = new Filter() {
        //run on a background thread
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            ArrayList<NewsItem> mFilteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0){
                mFilteredList.addAll(allItems);
            }
            else {
                // This is the same case-insensitive title-or-content match as in NewsAdapter. A
                // query of only spaces trims to "" and keeps every item.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (NewsItem listTmp : allItems) {
                    if (listTmp.title.toLowerCase().contains(filterPattern) |
                            listTmp.content.toLowerCase().contains(filterPattern)){
                        mFilteredList.add(listTmp);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = mFilteredList;

            return filterResults;
        }

        //runs on a UI thread
        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            try {
                items.clear();
                // Refilling in place keeps items the same list the caller passed in, and
                // NewsClickListener reads that list through the adapter.
                items.addAll((ArrayList<NewsItem>) results.values);
                notifyDataSetChanged();
            } catch (Exception exp){
                exp.printStackTrace();
            }
        }
    };
}
