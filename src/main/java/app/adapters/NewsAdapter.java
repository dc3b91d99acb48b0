/*
 * Displays a searchable news list. Each row shows an HTML-rendered title, a date-and-time stamp
 * from a seconds-based timestamp and a Glide-loaded icon, and taps go to
 * RealtimeNewsClickListener. items is the caller's list and drives the rows, while allItems is a
 * copy taken at construction that the filter searches. Filter results clear and refill items in
 * place before a full refresh. Errors during binding are caught and dropped, so a failing row is
 * left partly bound instead of stopping the list.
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

import java.util.ArrayList;

import app.models.NewsItem;
import app.util.DateHelper;

public final class NewsAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Holds the title, time, card and icon views, found once when the row view is created.
     */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public MaterialCardView cardView;
        public ShapeableImageView icon;

        public NewsViewHolder(View itemView) {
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

    public NewsAdapter(Activity activity, ArrayList<NewsItem> items) {
        this.items = items;
        this.allItems = new ArrayList<>(items);
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutUtils.inflate(parent, R.layout.layout_rt_news, parent, false);
        return new NewsViewHolder(view1);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        // This outer catch also takes Errors, so a failure even in fetching the item silently
        // skips the rest of the row bind.
        try {
            currentItem = items.get(position);
            try {
                // The timestamp is in seconds; appending "000" turns it into milliseconds
                newsViewHolder.time.setText(DateHelper.dayAndTime(Long.parseLong((currentItem.timestamp + "000"))));
            } catch (Error | Exception ignored){}
            // Html.fromHtml renders markup in the title, so tags become styling instead of literal
            // text.
            newsViewHolder.title.setText(Html.fromHtml(currentItem.title));
            try {
                // Glide failures, including running out of memory, leave the icon unset without
                // stopping the rest of the bind.
                Glide.with(activity).load(currentItem.icon).into(newsViewHolder.icon);
            } catch (OutOfMemoryError | IndexOutOfBoundsException | NullPointerException | IllegalArgumentException | IllegalStateException exp) {
            }
            // A new listener is created on every bind so that it carries this row's position in
            // the current list.
            newsViewHolder.cardView.setOnClickListener(new RealtimeNewsClickListener(this,position));
        }catch (Exception | Error exp){
        }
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
                // The match uses a trimmed, lower-cased pattern, and an item is kept when its
                // title or content contains it. A query of only spaces trims to "" and keeps every
                // item.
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
                // The cast reads back the list built in performFiltering. Refilling in place keeps
                // items the same object the caller passed in.
                items.addAll((ArrayList<NewsItem>) results.values);
                notifyDataSetChanged();
            } catch (Exception exp){
                exp.printStackTrace();
            }
        }
    };
}
