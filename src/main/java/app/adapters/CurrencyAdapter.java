/*
 * Shows a searchable list of currency rates in a RecyclerView, one row per CurrencyItem. The
 * constructor keeps the caller's list as items, which rows are bound from, and a separate copy as
 * originalItems, which the filter searches. Publishing a filter result rewrites items in place and
 * refreshes the list. Each bind reads the display language from the "lan" preferences and the USD
 * flag from AppSettings, so changes to either show up as rows are rebound, without a new adapter.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import app.models.CurrencyItem;
import settings.AppSettings;

public final class CurrencyAdapter extends RecyclerView.Adapter implements Filterable {

    public String language;
    public DecimalFormatSymbols formatSymbols;
    public DecimalFormat decimalFormat;
    public boolean useUsd;

    /**
     * Rows shown now; this is the same list object the caller passed in, so filtering changes its
     * contents for the caller too.
     */
    public ArrayList<CurrencyItem> items;
    /**
     * Copy made once in the constructor; the filter reads only this list, so clearing items never
     * loses rows, but rows added to the caller's list later are not in it.
     */
    public ArrayList<CurrencyItem> originalItems;
    /**
     * Item of the row bound most recently, replaced on every bind.
     */
    public CurrencyItem currentItem;
    public Activity activity;

    /**
     * Holds a row's views, looked up once per inflated layout so binding does not search the view
     * tree again.
     */
    public static final class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, valueView, unitView;
        public ImageView iconView;
        public LottieAnimationView animationView;

        public CurrencyViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            valueView = view.findViewById(R.id.value);
            iconView = view.findViewById(R.id.icon);
            unitView = view.findViewById(R.id.unit);
            animationView = view.findViewById(R.id.lotRight);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CurrencyViewHolder currencyViewHolder = (CurrencyViewHolder) holder;

        formatSymbols = new DecimalFormatSymbols(Locale.US);
        useUsd = AppSettings.useUsd;
        decimalFormat = new DecimalFormat("#,#00.0#", formatSymbols);
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setMaximumIntegerDigits(12);
        decimalFormat.setMaximumFractionDigits(2);

        // Checks the preferences file on disk first, so a language that was never saved gives "en"
        // rather than the "" default. A file that exists without the "applan" key gives "".
        File sharedFile = new File(activity.getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
        language = sharedFile.exists() ? activity.getSharedPreferences("lan", Activity.MODE_PRIVATE).getString("applan", "") : "en";

        currentItem = items.get(position);
        // The Arabic name is used only for an exact "ar"; any other value, including "", falls
        // back to the English name.
        if (language.equals("ar")) {
            currencyViewHolder.nameView.setText(currentItem.nameAr);
        } else {
            currencyViewHolder.nameView.setText(currentItem.nameEn);
        }

        // With useUsd the value gets a dollar sign, e.g. "89500 $"; otherwise the code and unit
        // follow it, e.g. value "89500", code "LBP" and unit "1" give "89500 LBP 1".
        if (useUsd) {
            currencyViewHolder.valueView.setText(currentItem.value + " $");
        } else {
            currencyViewHolder.valueView.setText(currentItem.value + " " + currentItem.code + " " + currentItem.unit);
        }

        // The image URL is built from the currency code, so each code maps to one image file.
        Glide.with(activity)
                .load("https://app-host.example/dollar/" + "currency_images/" + currentItem.code + ".webp")
                .skipMemoryCache(false)
                .into(currencyViewHolder.iconView);

        // A failure here, such as a null change, is swallowed, so the label and animation keep
        // what this recycled holder showed before.
        try {
            // The sign is judged from the text: any "-" means a fall, shown as-is in red with the
            // downward animation, e.g. "-1.2" shows "-1.2%".
            if (currentItem.change.contains("-")) {
                currencyViewHolder.unitView.setText(currentItem.change + "%");
                currencyViewHolder.unitView.setTextColor(ColorStateList.valueOf(Color.RED));
                currencyViewHolder.animationView.setAnimation(R.raw.downward);
            } else {
                // Only the exact strings "0", "0.0" and "00.0" count as no change (white, flat
                // line); any other value, e.g. "2.5", shows "+2.5%" in green with the upward
                // animation.
                if (currentItem.change.equals("0") | currentItem.change.equals("0.0") | currentItem.change.equals("00.0")) {
                    currencyViewHolder.unitView.setText("+" + currentItem.change + "%");
                    currencyViewHolder.unitView.setTextColor(ColorStateList.valueOf(Color.WHITE));
                    currencyViewHolder.animationView.setAnimation(R.raw.line);
                } else {
                    currencyViewHolder.unitView.setText("+" + currentItem.change + "%");
                    currencyViewHolder.unitView.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    currencyViewHolder.animationView.setAnimation(R.raw.upward);
                }
            }
            currencyViewHolder.animationView.playAnimation();
        } catch (Error | Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflate(parent, R.layout.layout_currency_recyclerview, parent, false);
        return new CurrencyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public CurrencyAdapter(Activity activity, ArrayList<CurrencyItem> items) {
        this.items = items;
        this.activity = activity;
        this.originalItems = new ArrayList<>(items);
    }

    //Filters
    @Override
    public Filter getFilter() {
        return filter;
    }

    public final Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<CurrencyItem> filteredList = new ArrayList<>();
            // A null or empty query restores the full list from originalItems.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(originalItems);
            } else {
                // The query is lower-cased and trimmed, then matched as a substring against the
                // lower-cased code, both names, unit and value; e.g. " usd" matches code "USD".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (CurrencyItem item : originalItems) {
                    if (item.code.toLowerCase().contains(filterPattern)
                            | item.nameAr.toLowerCase().contains(filterPattern)
                            | item.unit.toLowerCase().contains(filterPattern)
                            | item.value.toLowerCase().contains(filterPattern)
                            | item.nameEn.toLowerCase().contains(filterPattern))
                        filteredList.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // items is cleared and refilled rather than replaced, because getItemCount and
                // onBindViewHolder read this same list object.
                items.clear();
                items.addAll((ArrayList) filterResults.values);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
