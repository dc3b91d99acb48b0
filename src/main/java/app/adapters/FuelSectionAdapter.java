/*
 * Shows a mixed list of section titles, local fuel prices and world prices from one PriceItem
 * list. getItemViewType hands each item's viewType to RecyclerView, which passes it to
 * onCreateViewHolder to choose the layout and holder class, and onBindViewHolder branches on the
 * holder's type to fill it. Fuel rows show a date, a coloured change and a Lottie animation; world
 * rows show a coloured change with an up or down arrow icon; both load an image with Glide from
 * the fuels image folder.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.models.PriceItem;
import app.util.DateHelper;

/**
 * Mixed list in which each PriceItem's viewType picks the row: 1 for a section title, 2 for a
 * local fuel row, any other value for a world-price row.
 */
public final class FuelSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Last fuel holder bound; replaced on each type-2 bind.
     */
    public FuelHolder fuelHolder;
    /**
     * Last world holder bound; replaced on each bind of any type other than 1 or 2.
     */
    public WorldHolder worldHolder;
    /**
     * Re-read on every bind; only "ar" selects an item's Ar fields.
     */
    public String lang;
    public Activity activity;
    public ArrayList<PriceItem> items;

    public FuelSectionAdapter(Activity activity, ArrayList<PriceItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView keeps this value on the holder it creates, so holder.getItemViewType() in
        // onBindViewHolder returns the type the holder was built for.
        return items.get(position).viewType;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Same language rule as FuelListAdapter: lang is "en" unless the "lan" preferences file
        // exists.
        final File sharedPreferencesFile = new File(this.activity.getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
        // A file that exists but lacks "applan" gives "", which is handled like any non-Arabic
        // language.
        if (sharedPreferencesFile.exists())
            lang = this.activity.getSharedPreferences("lan", 0).getString("applan", "");
        else lang = "en";

        // The casts below assume the holder type is 1 for TitleHolder and 2 for FuelHolder, matching the
        // viewType the holder was created with.
        if (holder.getItemViewType() == 1) {
            TitleHolder finalHolder = (TitleHolder) holder;
            // Title rows only set their text; they ignore the language setting and load no image.
            finalHolder.title.setText(items.get(position).title);

        } else if (holder.getItemViewType() == 2) {
            fuelHolder = (FuelHolder) holder;

            // timestamp is a numeric string; Long.parseLong throws NumberFormatException for text
            // such as "" or "12a", so every type-2 item needs a parsable value.
            fuelHolder.time.setText(DateHelper.dayMonthYear(Long.parseLong(items.get(position).timestamp)));

            // Fuel rows use the fuels colours: a change containing "-" is green with the decrease
            // animation, one of the exact strings "00.0", "0.0" or "0" is a white "+0" with the
            // line animation, and anything else is red with "+" prepended.
            if (lang.equals("ar")) {
                fuelHolder.title.setText(items.get(position).titleAr);
                fuelHolder.subtitle.setText(items.get(position).subtitleAr);
                // Price and unit are separated by a space, change and unit are not: price "3",
                // change "-0.5" and unit "u" show "3 u" and "-0.5u".
                fuelHolder.result.setText(new StringBuilder().append(items.get(position).price).append(" ").append(items.get(position).unitAr));
                // Because the "-" test comes first, "-0" is treated as a drop, not as zero.
                if (items.get(position).change.contains("-")) {
                    fuelHolder.change.setText(new StringBuilder().append(items.get(position).change).append(items.get(position).unitAr));
                    fuelHolder.change.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    fuelHolder.rightAnimation.setAnimation(R.raw.decrease);
                    fuelHolder.rightAnimation.playAnimation();
                } else if (items.get(position).change.equals("00.0") | items.get(position).change.equals("0.0") | items.get(position).change.equals("0")) {
                    fuelHolder.change.setText(new StringBuilder().append("+0").append(items.get(position).unitAr));
                    fuelHolder.change.setTextColor(ColorStateList.valueOf(Color.WHITE));
                    fuelHolder.rightAnimation.setAnimation(R.raw.line);
                    fuelHolder.rightAnimation.playAnimation();
                } else {
                    fuelHolder.change.setText(new StringBuilder().append("+").append(items.get(position).change).append(items.get(position).unitAr));
                    fuelHolder.change.setTextColor(ColorStateList.valueOf(Color.RED));
                    fuelHolder.rightAnimation.setAnimation(R.raw.increase);
                    fuelHolder.rightAnimation.playAnimation();
                }
            } else {
                // Plain fields for any lang other than "ar", with the same colour and animation
                // rules as the Arabic branch.
                fuelHolder.subtitle.setText(items.get(position).subtitle);
                fuelHolder.title.setText(items.get(position).title);
                fuelHolder.result.setText(new StringBuilder().append(items.get(position).price).append(" ").append(items.get(position).unit));
                if (items.get(position).change.contains("-")) {
                    fuelHolder.change.setText(new StringBuilder().append(items.get(position).change).append(items.get(position).unit));
                    fuelHolder.change.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    fuelHolder.rightAnimation.setAnimation(R.raw.decrease);
                    fuelHolder.rightAnimation.playAnimation();
                } else if (items.get(position).change.equals("00.0") | items.get(position).change.equals("0.0") | items.get(position).change.equals("0")) {
                    fuelHolder.change.setText(new StringBuilder().append("+0").append(items.get(position).unit));
                    fuelHolder.change.setTextColor(ColorStateList.valueOf(Color.WHITE));
                    fuelHolder.rightAnimation.setAnimation(R.raw.line);
                    fuelHolder.rightAnimation.playAnimation();
                } else {
                    fuelHolder.change.setText(new StringBuilder().append("+").append(items.get(position).change).append(items.get(position).unit));
                    fuelHolder.change.setTextColor(ColorStateList.valueOf(Color.RED));
                    fuelHolder.rightAnimation.setAnimation(R.raw.increase);
                    fuelHolder.rightAnimation.playAnimation();
                }
            }

            // The image name is appended to the fixed fuels image path; skipMemoryCache(false)
            // leaves Glide's memory cache on.
            Glide
                    .with(activity)
                    .load("https://rates.example/dollar/fuels_images/" + items.get(position).image)
                    .skipMemoryCache(false)
                    .into(fuelHolder.leftImage);
        } else {
            worldHolder = (WorldHolder) holder;
            // World rows have only two cases: a change containing "-" is red with the drop-down
            // icon, and any other value, zero included, is green with the drop-up icon and a "+"
            // prefix, so "0" shows as "+0" plus the unit in green.
            if (lang.equals("ar")) {
                worldHolder.title.setText(items.get(position).titleAr);
                worldHolder.subtitle.setText(items.get(position).subtitleAr);
                worldHolder.result.setText(new StringBuilder().append(items.get(position).price).append(" ").append(items.get(position).unitAr));
                if (items.get(position).change.contains("-")) {
                    worldHolder.change.setText(new StringBuilder().append(items.get(position).change).append(items.get(position).unitAr));
                    worldHolder.change.setTextColor(ColorStateList.valueOf(Color.RED));
                    worldHolder.rightImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_down));
                } else {
                    worldHolder.change.setText(new StringBuilder().append("+").append(items.get(position).change).append(items.get(position).unitAr));
                    worldHolder.change.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    worldHolder.rightImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_up));
                }
            } else {
                // Plain world fields for any lang other than "ar", with the same two-case rule.
                worldHolder.subtitle.setText(items.get(position).subtitle);
                worldHolder.title.setText(items.get(position).title);
                worldHolder.result.setText(new StringBuilder().append(items.get(position).price).append(" ").append(items.get(position).unit));
                if (items.get(position).change.contains("-")) {
                    worldHolder.change.setText(new StringBuilder().append(items.get(position).change).append(items.get(position).unit));
                    worldHolder.change.setTextColor(ColorStateList.valueOf(Color.RED));
                    worldHolder.rightImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_down));
                } else {
                    worldHolder.change.setText(new StringBuilder().append("+").append(items.get(position).change).append(items.get(position).unit));
                    worldHolder.change.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    worldHolder.rightImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_up));
                }
            }

            // World rows load from the same fuels image folder as fuel rows.
            Glide
                    .with(activity)
                    .load("https://rates.example/dollar/fuels_images/" + items.get(position).image)
                    .skipMemoryCache(false)
                    .into(worldHolder.leftImage);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a TitleHolder, type 2 a FuelHolder on the same row layout FuelListAdapter
        // uses, and every other value, such as 0 or 3, a WorldHolder on the world row layout.
        if (viewType == 1) {
            View itemView = LayoutUtils.inflate(parent, R.layout.layout_fuel_title, parent, false);
            return new TitleHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutUtils.inflate(parent, R.layout.layout_fuel_recyclerview, parent, false);
            return new FuelHolder(itemView);
        } else {
            View itemView = LayoutUtils.inflate(parent, R.layout.layout_fuel_world_recyclerview, parent, false);
            return new WorldHolder(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holder for section titles; it looks up only the title text view.
     */
    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
        }
    }

    /**
     * Holder for local fuel rows; lotRight is a Lottie view here, while WorldHolder reads the same
     * id as a plain ImageView from a different layout.
     */
    public static final class FuelHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle, result, change, time;
        public ImageView leftImage;
        public LottieAnimationView rightAnimation;

        public FuelHolder(View v) {
            super(v);
            title = v.findViewById(R.id.toptitle);
            subtitle = v.findViewById(R.id.middleTitle);
            result = v.findViewById(R.id.result);
            change = v.findViewById(R.id.change);
            leftImage = v.findViewById(R.id.lotLeft);
            rightAnimation = v.findViewById(R.id.lotRight);
            time = v.findViewById(R.id.time);
        }
    }

    /**
     * Holder for world price rows, with a static arrow icon in place of an animation.
     */
    public static final class WorldHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle, result, change;
        public ImageView leftImage, rightImage;

        public WorldHolder(View v) {
            super(v);
            title = v.findViewById(R.id.toptitle);
            subtitle = v.findViewById(R.id.middleTitle);
            result = v.findViewById(R.id.result);
            change = v.findViewById(R.id.change);
            leftImage = v.findViewById(R.id.lotLeft);
            rightImage = v.findViewById(R.id.lotRight);
        }
    }
}
