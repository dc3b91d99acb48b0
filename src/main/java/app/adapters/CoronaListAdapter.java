/*
 * RecyclerView adapter for per-country case counts, with a text filter over country names. It
 * keeps two lists: shown, which rows are bound from, and all, a copy taken at construction that
 * the filter searches. Filtering builds a match list from all and then refills shown in place, so
 * clearing the query restores every item. Binding formats the three counts, sets or clears a paint
 * bit on the name, and loads a flag image through Glide from a path built from the country name.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.CoronaStats;
import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public final class CoronaListAdapter extends RecyclerView.Adapter<CoronaListAdapter.CoronaViewHolder> implements Filterable {
    /**
     * This is the same list object the constructor received, so filtering clears and refills the
     * caller's list too.
     */
    public ArrayList<CoronaStats> shown;
    /**
     * A snapshot taken at construction: later changes to the caller's list do not reach it, and
     * every filter pass searches it.
     */
    public ArrayList<CoronaStats> all;
    public Activity activity;
    public DecimalFormat formatter;
    /**
     * Overwritten on every bind, so it holds the last row bound, not a user choice.
     */
    public CoronaStats selected;

    public final Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // Runs on the Filter's worker thread. It only reads all and builds a new list, and
            // leaves shown to be changed in publishResults.
            ArrayList matches = new ArrayList();
            if (charSequence == null || charSequence.length() == 0) {
                matches.addAll(CoronaListAdapter.this.all);
            } else {
                // Matching is a case-insensitive substring test on the trimmed query; e.g. " Ab "
                // becomes "ab" and matches any country whose lowercased name contains "ab".
                String query = charSequence.toString().toLowerCase().trim();
                for (CoronaStats stats : CoronaListAdapter.this.all) {
                    if (stats.country.toLowerCase().contains(query)) {
                        matches.add(stats);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            return filterResults;
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // Runs on the main thread. Clearing and then adding keeps shown the same object
                // that getItemCount and onBindViewHolder read.
                CoronaListAdapter.this.shown.clear();
                CoronaListAdapter.this.shown.addAll((ArrayList) filterResults.values);
                CoronaListAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public Filter getFilter() {
        return this.filter;
    }

    public CoronaListAdapter(Activity activity, ArrayList<CoronaStats> items) {
        this.shown = items;
        this.all = new ArrayList<>(items);
        this.activity = activity;
        // US symbols force a comma grouping separator whatever the device locale. The pattern asks
        // for at least two integer digits in groups of three, and the zero maximum fraction set
        // below drops decimals. So 1234567 prints as "1,234,567" and 5 prints as "05".
        this.formatter = new DecimalFormat("#,#00.0#", new DecimalFormatSymbols(Locale.US));
        this.formatter.setGroupingUsed(true);
        // Numbers with more than 12 integer digits keep only their lowest 12 digits.
        this.formatter.setMaximumIntegerDigits(12);
        this.formatter.setMaximumFractionDigits(0);
    }

    @Override
    public long getItemId(int i) {
        return -1;
    }

    @Override
    @SuppressLint({"SetTextI18n", "ResourceType"})
    public void onBindViewHolder(CoronaViewHolder coronaViewHolder, int i) {
        String str;
        try {
            CoronaStats coronaStats = this.shown.get(i);
            this.selected = coronaStats;
            coronaViewHolder.name.setText(coronaStats.country);
            // The counts are strings. A non-numeric value throws NumberFormatException, which the
            // outer catch swallows, so the rest of the row, including its paint bit and flag
            // image, is skipped.
            coronaViewHolder.active.setText(this.formatter.format(Long.parseLong(this.selected.active)));
            coronaViewHolder.deaths.setText(this.formatter.format(Long.parseLong(this.selected.deaths)));
            coronaViewHolder.cases.setText(this.formatter.format(Long.parseLong(this.selected.cases)));
            // 16 and -17 are bitwise complements, so one branch sets that single paint bit and the
            // other clears only that bit. The clear is needed because a recycled holder may still
            // carry the bit from an earlier row.
            if (this.selected.country.equals("Israel")) {
                coronaViewHolder.name.setPaintFlags(coronaViewHolder.name.getPaintFlags() | 16);
            } else {
                coronaViewHolder.name.setPaintFlags(coronaViewHolder.name.getPaintFlags() & -17);
            }
            // Listed names are rewritten to a different spelling for the flag path, and any other
            // name is appended unchanged. E.g. "UK" yields ...flag-of-United-Kingdom.png, and
            // "Hong Kong" alone uses a different base path.
            switch (this.selected.country) {
                case "USA":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-United-States-of-America";
                    break;
                case "UK":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-United-Kingdom";
                    break;
                case "S. Korea":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-Korea-South";
                    break;
                case "South Africa":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-South-Africa";
                    break;
                case "Czechia":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-Czech-Republic";
                    break;
                case "New Zealand":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-New-Zealand";
                    break;
                case "Hong Kong":
                    str = "https://cdn.countryflags.com/thumbs/hongkong/flag-400";
                    break;
                case "UAE":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-United-Arab-Emirates";
                    break;
                case "Costa Rica":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-Costa-Rica";
                    break;
                case "Saudi Arabia":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-Saudi-Arabia";
                    break;
                case "Dominican Republic":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-Dominican-Republic";
                    break;
                case "Bosnia and Herzegovina":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-Bosnia-Herzegovina";
                    break;
                case "North Macedonia":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-North-Macedonia";
                    break;
                case "El Salvador":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-El-Salvador";
                    break;
                case "Burkina Faso":
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-Burkina-Faso";
                    break;
                default:
                    str = "https://www.countries-ofthe-world.com/flags-normal/flag-of-" + this.selected.country;
                    break;
            }
            String flagUrl = str + ".png";
            // Glide shows the placeholder until the image arrives. Errors thrown while starting
            // the request are caught and ignored so the bind continues.
            try {
                ((RequestBuilder) Glide.with(this.activity).load(flagUrl).placeholder(R.drawable.ic_flag)).into(coronaViewHolder.icon);
            } catch (OutOfMemoryError | IndexOutOfBoundsException | NullPointerException | IllegalArgumentException | IllegalStateException e) {
                Throwable th = e;
            }
        } catch (Exception | Error e) {
        }
        // This sits outside the try, so it runs even when binding failed partway.
        coronaViewHolder.name.setSelected(true);
    }

    /**
     * Looks up the row's views by id once per holder, so binds don't repeat the lookups.
     */
    public static final class CoronaViewHolder extends RecyclerView.ViewHolder {
        public TextView active;
        public TextView cases;
        public TextView deaths;
        public ShapeableImageView icon;
        public TextView name;

        public CoronaViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.name);
            this.cases = view.findViewById(R.id.cases);
            this.deaths = view.findViewById(R.id.death);
            this.active = view.findViewById(R.id.active);
            this.icon = view.findViewById(R.id.icon);
        }
    }

    @Override
    public CoronaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CoronaViewHolder(
                LayoutUtils.inflate(viewGroup, R.layout.layout_corona, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count follows the last published filter.
        return this.shown.size();
    }
}
