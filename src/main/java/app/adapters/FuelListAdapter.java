/*
 * Fills a RecyclerView of fuel price rows from a list of FuelItem records. On every bind it
 * re-reads the app language and the intent's category, sets title, subtitle, price and change text
 * from either the Arabic or the plain fields, colours the change and picks its Lottie animation,
 * and then loads the row image with Glide. Language, category, extras and the current item are
 * kept in fields that each bind overwrites, so they reflect only the last row bound.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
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

import app.models.FuelItem;

/**
 * Binds FuelItem rows into a single layout. The "text" extra of the hosting activity's intent
 * picks the colour rules, whether the time field shows, and the image folder for every row.
 */
public final class FuelListAdapter extends RecyclerView.Adapter {

    /**
     * Either the stored "applan" value or "en"; only the exact value "ar" selects the Ar fields.
     */
    public String lang;
    /**
     * Taken from the intent's "text" extra; it is only overwritten when extras exist, so otherwise
     * the value from an earlier bind stays.
     */
    public String category;
    public Activity activity;
    public ArrayList<FuelItem> items;
    public Bundle extras;
    public FuelItem item;

    public FuelListAdapter(Activity context, ArrayList<FuelItem> items) {
        this.items = items;
        this.activity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutUtils.inflate(parent, R.layout.layout_fuel_recyclerview, parent, false);
        return new FuelListHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final FuelListHolder viewHolder = (FuelListHolder) holder;
        item = items.get(position);

        // Language is re-read on every bind. The "applan" value from the "lan" preferences is used
        // only when that preferences file already exists on disk; otherwise lang is "en".
        final File sharedPreferencesFile = new File(this.activity.getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
        // If the file exists but has no "applan" key, lang becomes "", which falls to the plain,
        // non-Arabic fields below.
        if (sharedPreferencesFile.exists())
            lang = this.activity.getSharedPreferences("lan", 0).getString("applan", "");
        else lang = "en";
        // Extras come from the hosting activity's launch intent, so every row on one screen sees
        // the same "text" value.
        extras = this.activity.getIntent().getExtras();
        item = this.items.get(position);
        if (extras != null) category = extras.getString("text");
        // For the "fuels" category a change containing "-" is shown green with the decrease
        // animation and a rise red with the increase animation; other categories use the opposite
        // colours further down.
        if (category.equals("fuels")) {
            if (lang.equals("ar")) {
                viewHolder.title.setText(item.titleAr);
                viewHolder.subtitle.setText(item.subtitleAr);
                // Price and unit are joined with a space, while the change text gets the unit with
                // no space: price "25", change "-1.5" and unit "u" show "25 u" and "-1.5u".
                viewHolder.result.setText(new StringBuilder().append(item.price).append(" ").append(item.unitAr));
                // The "-" test runs first, so "-0.0" counts as a decrease rather than as zero.
                if (item.change.contains("-")) {
                    viewHolder.change.setText(new StringBuilder().append(item.change).append(item.unitAr));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    viewHolder.rightAnimation.setAnimation(R.raw.decrease);
                    viewHolder.rightAnimation.playAnimation();
                } else if (item.change.equals("00.0") | item.change.equals("0.0") | item.change.equals("0")) {
                    // Reached only for the exact strings "00.0", "0.0" and "0", shown as "+0" plus
                    // the unit in white with the line animation; "0.00" does not match and goes to
                    // the rise branch with a "+" prefix.
                    viewHolder.change.setText(new StringBuilder().append("+0").append(item.unitAr));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.WHITE));
                    viewHolder.rightAnimation.setAnimation(R.raw.line);
                    viewHolder.rightAnimation.playAnimation();
                } else {
                    // A positive value is stored without a sign, so "+" is prepended: change "2"
                    // becomes "+2" followed by the Arabic unit.
                    viewHolder.change.setText(new StringBuilder().append("+").append(item.change).append(item.unitAr));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.RED));
                    viewHolder.rightAnimation.setAnimation(R.raw.increase);
                    viewHolder.rightAnimation.playAnimation();
                }
            } else {
                // Fields without the Ar suffix, used for any lang other than "ar", with the same
                // colour and animation rules as the Arabic branch.
                viewHolder.subtitle.setText(item.subtitle);
                viewHolder.title.setText(item.title);
                viewHolder.result.setText(new StringBuilder().append(item.price).append(" ").append(item.unit));
                if (item.change.contains("-")) {
                    viewHolder.change.setText(new StringBuilder().append(item.change).append(item.unit));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    viewHolder.rightAnimation.setAnimation(R.raw.decrease);
                    viewHolder.rightAnimation.playAnimation();
                } else if (item.change.equals("00.0") | item.change.equals("0.0") | item.change.equals("0")) {
                    viewHolder.change.setText(new StringBuilder().append("+0").append(item.unit));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.WHITE));
                    viewHolder.rightAnimation.setAnimation(R.raw.line);
                    viewHolder.rightAnimation.playAnimation();
                } else {
                    viewHolder.change.setText(new StringBuilder().append("+").append(item.change).append(item.unit));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.RED));
                    viewHolder.rightAnimation.setAnimation(R.raw.increase);
                    viewHolder.rightAnimation.playAnimation();
                }
            }
        } else {
            // Outside "fuels" the time field is hidden, and nothing in this adapter makes it
            // visible again.
            viewHolder.time.setVisibility(View.GONE);
            if (lang.equals("ar")) {
                viewHolder.title.setText(item.titleAr);
                viewHolder.subtitle.setText(item.subtitleAr);
                viewHolder.result.setText(new StringBuilder().append(item.price).append(" ").append(item.unitAr));
                if (item.change.contains("-")) {
                    viewHolder.change.setText(new StringBuilder().append(item.change).append(item.unitAr));
                    // Here a drop is red with the downward animation and a rise green with the
                    // upward one, the reverse of the fuels colours.
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.RED));
                    viewHolder.rightAnimation.setAnimation(R.raw.downward);
                    viewHolder.rightAnimation.playAnimation();
                } else if (item.change.equals("00.0") | item.change.equals("0.0") | item.change.equals("0")) {
                    viewHolder.change.setText(new StringBuilder().append("+0").append(item.unitAr));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.WHITE));
                    viewHolder.rightAnimation.setAnimation(R.raw.line);
                    viewHolder.rightAnimation.playAnimation();
                } else {
                    viewHolder.change.setText(new StringBuilder().append("+").append(item.change).append(item.unitAr));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    viewHolder.rightAnimation.setAnimation(R.raw.upward);
                    viewHolder.rightAnimation.playAnimation();
                }
            } else {
                // Plain fields for any lang other than "ar", with the same non-fuels colour rules.
                viewHolder.subtitle.setText(item.subtitle);
                viewHolder.title.setText(item.title);
                viewHolder.result.setText(new StringBuilder().append(item.price).append(" ").append(item.unit));
                if (item.change.contains("-")) {
                    viewHolder.change.setText(new StringBuilder().append(item.change).append(item.unit));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.RED));
                    viewHolder.rightAnimation.setAnimation(R.raw.downward);
                    viewHolder.rightAnimation.playAnimation();
                } else if (item.change.equals("00.0") | item.change.equals("0.0") | item.change.equals("0")) {
                    viewHolder.change.setText(new StringBuilder().append("+0").append(item.unit));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.WHITE));
                    viewHolder.rightAnimation.setAnimation(R.raw.line);
                    viewHolder.rightAnimation.playAnimation();
                } else {
                    viewHolder.change.setText(new StringBuilder().append("+").append(item.change).append(item.unit));
                    viewHolder.change.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    viewHolder.rightAnimation.setAnimation(R.raw.upward);
                    viewHolder.rightAnimation.playAnimation();
                }
            }
        }

        // The image folder is named after the category plus "_images", so category "fuels" loads
        // from fuels_images; skipMemoryCache(false) keeps Glide's memory cache in use.
        Glide
                .with(activity)
                .load("https://rates.example/dollar/" + category + "_images/" + item.image)
                .skipMemoryCache(false)
                .into(viewHolder.leftImage);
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
     * Looks up the row's views once per holder; lotLeft is a plain image and lotRight a Lottie
     * animation view.
     */
    public static final class FuelListHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle, result, change, time;
        public ImageView leftImage;
        public LottieAnimationView rightAnimation;

        public FuelListHolder(View v) {
            super(v);
            title = v.findViewById(R.id.toptitle);
            subtitle = v.findViewById(R.id.middleTitle);
            result = v.findViewById(R.id.result);
            change = v.findViewById(R.id.change);
            leftImage = v.findViewById(R.id.lotLeft);
            time = v.findViewById(R.id.time);
            rightAnimation = v.findViewById(R.id.lotRight);
        }
    }
}
