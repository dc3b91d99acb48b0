/*
 * Shows news cards in a RecyclerView and filters them by text. items is the list passed in and is
 * what the view shows. allItems is a copy taken in the constructor, which NewsFilter searches.
 * publishResults then rewrites items in place from the filter output. Tapping a card opens the
 * article through NewsClickListener2, using the bound position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import app.models.NewsItem;

import java.util.ArrayList;
import app.util.DateHelper;

public final class NewsAdapter2 extends RecyclerView.Adapter implements Filterable {

    /**
     * Same list object the caller passed; filtering clears and refills it, so the caller's list
     * changes too.
     */
    public ArrayList < NewsItem > items;
    /**
     * Snapshot taken at construction; items added to the caller's list afterwards are never
     * searched by the filter.
     */
    public ArrayList < NewsItem > allItems;
    public Activity activity;
    /**
     * Holds the item of the most recent bind only.
     */
    public NewsItem currentItem;
    public final NewsFilter filter = new NewsFilter();
    public Intent intent;

    public NewsAdapter2(final Activity activity, ArrayList < NewsItem > newitems) {
        items = newitems;
        allItems = new ArrayList < > (newitems);
        this.activity = activity;
    }

    @SuppressLint({
            "SetTextI18n",
            "ResourceType"
    })
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        NewsViewHolder holder = (NewsViewHolder) baseHolder;
        // Any failure while binding is swallowed, leaving the card partly filled.
        try {
            currentItem = items.get(position);
            holder.idText.setText(currentItem.id);
            holder.titleText.setText(currentItem.title);
            holder.messageText.setText(currentItem.message);
            holder.imageNameText.setText(currentItem.imageName);
            try {
                // lastUpdate is parsed as a long for DateHelper.dateAndTime. A non-numeric value
                // throws NumberFormatException, which is caught here so the rest of the card still
                // binds.
                holder.timeText.setText(DateHelper.dateAndTime(Long.parseLong(currentItem.lastUpdate)));
            } catch (Error | Exception err) {
            }
            try {
                Glide.with(activity).load("https://cdn.example/rates/" + "news_images/" + currentItem.imageName).into(holder.imageView);
            } catch (OutOfMemoryError | IndexOutOfBoundsException | NullPointerException | IllegalArgumentException | IllegalStateException err) {
            }
            // The listener reads items at this index when tapped, so after filtering it reads the
            // filtered list.
            holder.cardView.setOnClickListener(new NewsClickListener2(NewsAdapter2.this, position));
        } catch (Exception | Error err) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup items, int viewType) {
        View view=LayoutUtils.inflate(items, R.layout.layout_thenews, items, false);
        return new NewsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView timeText;
        public TextView idText;
        public TextView imageNameText;
        public ShapeableImageView imageView;
        public TextView messageText;
        public MaterialCardView cardView;

        public NewsViewHolder(final View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.new_title);
            messageText = itemView.findViewById(R.id.new_message);
            timeText = itemView.findViewById(R.id.new_time);
            idText = itemView.findViewById(R.id.new_id);
            imageView = itemView.findViewById(R.id.new_image);
            cardView = itemView.findViewById(R.id.cardview);
            imageNameText = itemView.findViewById(R.id.new_image_name);
        }
    }

    // Filters the news by title or message, case-insensitive
    public final class NewsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(final CharSequence query) {
            final ArrayList < NewsItem > newsItemsFiltered = new ArrayList < > ();
            if (query == null || query.length() == 0) {
                newsItemsFiltered.addAll(allItems);
            } else {
                final String queryString = query.toString().toLowerCase().trim();
                for (final NewsItem item: allItems) {
                    // The non-short-circuit | evaluates both contains calls, so both title and
                    // message must be non-null.
                    if (item.title.toLowerCase().contains(queryString) | item.message.toLowerCase().contains(queryString)) {
                        newsItemsFiltered.add(item);
                    }
                }
            }
            final FilterResults re = new FilterResults();
            re.values = newsItemsFiltered;
            return re;
        }

        @Override
        protected void publishResults(final CharSequence sequence, final FilterResults re) {
            try {
                items.clear();
                items.addAll((ArrayList < NewsItem > ) re.values);
                notifyDataSetChanged();
            } catch (final Exception exeception) {
                exeception.printStackTrace();
            }
        }
    }

}
