/*
 * Shows a searchable list of crypto prices. Each row has a rank, the name with its upper-cased
 * symbol, the price in dollars, the change percent coloured by sign with an up or down arrow, and
 * a Glide-loaded image. items is the caller's own list and is what the rows render, while allItems
 * is a copy taken at construction that the filter searches. Filtering builds a new match list from
 * allItems, then clears and refills items in place, so the caller's list changes too. Tapping a
 * row hands this adapter and the position to CryptoClickListener.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Locale;

import app.models.CryptoItem;

public final class CryptoPricesAdapter extends RecyclerView.Adapter implements Filterable {

    public static final class CryptoPricesViewHolder extends RecyclerView.ViewHolder {
        public TextView name,value, percent,number;
        public RelativeLayout layout;
        public ImageView icon;
        public ShapeableImageView arrow;
        public CryptoPricesViewHolder(View itemView) {
            super(itemView);
            name     = itemView.findViewById(R.id.name);
            value    = itemView.findViewById(R.id.value);
            icon     = itemView.findViewById(R.id.icon);
            percent  = itemView.findViewById(R.id.unit);
            number   = itemView.findViewById(R.id.number);
            layout   = itemView.findViewById(R.id.layout);
            arrow    = itemView.findViewById(R.id.lotRight);
        }
    }

    public Activity activity;
    public ArrayList<CryptoItem> items;
    /**
     * The filter reads only this snapshot, so items added to the caller's list after construction
     * never appear in filter results.
     */
    public ArrayList<CryptoItem> allItems;
    public CryptoItem currentItem;

    public CryptoPricesAdapter(Activity activity, ArrayList<CryptoItem> items) {
        this.items = items;
        this.activity = activity;
        this.allItems = new ArrayList<>(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutUtils.inflate(parent, R.layout.layout_crypto_prices, parent, false);
        return new CryptoPricesViewHolder(view1);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "ResourceType"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CryptoPricesViewHolder cryptoPricesViewHolder = (CryptoPricesViewHolder) holder;
        currentItem = items.get(position);
        // The rank is the position plus one in the current list, so filtering renumbers the rows
        // from 1.
        cryptoPricesViewHolder.number.setText(""+(position+1));
        cryptoPricesViewHolder.name.setText(currentItem.name+" ("+(currentItem.symbol.toUpperCase(Locale.ROOT))+")");
        cryptoPricesViewHolder.percent.setText(currentItem.changePercent+"%");
        cryptoPricesViewHolder.value.setText(currentItem.price+"$");
        Glide.with(activity).load(currentItem.imageUrl).skipMemoryCache(false).into(cryptoPricesViewHolder.icon);
        // changePercent must parse as a double. A value below zero gives the red down arrow, and
        // zero or above, for example "0.0", gives the green up arrow.
        if(Double.parseDouble(currentItem.changePercent)
                <0){
            cryptoPricesViewHolder.arrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_down));
            cryptoPricesViewHolder.percent.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            cryptoPricesViewHolder.percent.setTextColor(activity.getResources().getColor(R.color.green));
            cryptoPricesViewHolder.arrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_up));
        }
        // A new listener is attached on every bind so that it carries this row's current position.
        cryptoPricesViewHolder.layout.setOnClickListener(new CryptoClickListener(this,position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    public final Filter filter = new Filter() {
        //run on a background thread
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            ArrayList<CryptoItem> mFilteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0){
                mFilteredList.addAll(allItems);
            }
            else {
                // Lower-casing both sides makes the match case-insensitive. A constraint of only
                // spaces is non-empty but trims to "", which every string contains, so every item
                // is kept.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (CryptoItem listTmp : allItems) {
                    // The non-short-circuit | evaluates all four contains calls for each item, and
                    // any hit keeps the item. For example, "bt" matches the symbol "btc".
                    if (listTmp.symbol.toLowerCase().contains(filterPattern) |
                            listTmp.price.toLowerCase().contains(filterPattern) |
                            listTmp.changePercent.toLowerCase().contains(filterPattern) |
                            listTmp.name.toLowerCase().contains(filterPattern)
                            ){
                        mFilteredList.add(listTmp);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = mFilteredList;

            return filterResults;
        }

        //runs on a UI thread
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            try {
                items.clear();
                // The list is refilled in place rather than replaced, so code that reads
                // adapter.items, such as CryptoClickListener, sees the filtered rows.
                items.addAll((ArrayList<CryptoItem>) results.values);
                notifyDataSetChanged();
            } catch (Exception exp){
                exp.printStackTrace();
            }
        }
    };
}
