/*
 * Binds a list of rate items to rows showing buy, sell and previous prices with a currency suffix,
 * a relative last-check time and a last-update stamp. Each row also gets a coloured change value
 * with a matching Lottie animation and a Glide-loaded icon. The adapter-level fields such as
 * currentItem, todayDate and the formatted update strings are overwritten on every bind, so they
 * only hold values for the most recently bound row. Rows are inflated through LayoutUtils and keep
 * their views in AppsViewHolder.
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

import java.util.ArrayList;

import app.models.AppItem;
import app.util.DateHelper;

public final class AppsAdapter extends RecyclerView.Adapter {

    /**
     * Looks up the row's child views once at creation, so each later bind only sets text and
     * images.
     */
    public static final class AppsViewHolder extends RecyclerView.ViewHolder {
        public TextView buy,sell,name,result, time,oldBuy, oldSell,lastCheck;
        public ImageView icon;
        public LottieAnimationView lottie;

        public AppsViewHolder(View itemView) {
            super(itemView);
            buy      = itemView.findViewById(R.id.buy);
            sell     = itemView.findViewById(R.id.sell);
            name     = itemView.findViewById(R.id.name);
            icon     = itemView.findViewById(R.id.icon);
            result   = itemView.findViewById(R.id.result);
            lottie   = itemView.findViewById(R.id.lot);
            time     = itemView.findViewById(R.id.time);
            oldSell  = itemView.findViewById(R.id.oldSell);
            oldBuy   = itemView.findViewById(R.id.oldBuy);
            lastCheck   = itemView.findViewById(R.id.last_check);
        }
    }

    public Activity activity;
    public ArrayList<AppItem> items;
    public AppItem currentItem;
    public String todayDate;
    public long lastCheckMillis;
    public String lastUpdatedText,lastUpdatedDate;
    public String currencySuffix;

    public AppsAdapter(Activity activity, ArrayList<AppItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutUtils.inflate(parent, R.layout.layout_apps_recycler, parent, false);
        return new AppsViewHolder(view1);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppsViewHolder appsViewHolder = (AppsViewHolder) holder;
        // Current time in milliseconds, used below to derive today's day string for comparison
        // with the item's update day.
        lastCheckMillis = System.currentTimeMillis();
        currentItem = items.get(position);
        // Rebuilt on every bind as a space followed by the currency string resource, then appended
        // to each price and to the change value.
        currencySuffix = " "+activity.getText(R.string.currency);
        appsViewHolder.buy.setText(currentItem.buy+currencySuffix);
        appsViewHolder.sell.setText(currentItem.sell+currencySuffix);
        appsViewHolder.name.setText(currentItem.name);
        appsViewHolder.oldSell.setText(currentItem.oldSell+currencySuffix);
        appsViewHolder.oldBuy.setText(currentItem.oldBuy+currencySuffix);
        appsViewHolder.lastCheck.setText(activity.getString(R.string.last_check_at)+" "+DateHelper.timeAgo(currentItem.lastCheck));
        try {
            todayDate = DateHelper.day(lastCheckMillis);
            // lastUpdate is a string of epoch milliseconds. A non-numeric value throws, and the
            // catch below skips setting the time text.
            lastUpdatedText = DateHelper.time24(Long.parseLong(currentItem.lastUpdate));
            lastUpdatedDate = DateHelper.day(Long.parseLong(currentItem.lastUpdate));
            // If the update was today, the row shows the 24-hour time plus a relative age. For any
            // other day it shows the day and time, with no relative age.
            if(lastUpdatedDate.equals(todayDate)){
                appsViewHolder.time.setText(activity.getString(R.string.last_updated_at)+"  "+lastUpdatedText+
                        " ("+DateHelper.timeAgo(currentItem.lastUpdate)+")");
            }
            else {
                appsViewHolder.time.setText(activity.getString(R.string.last_updated)+" "+lastUpdatedDate+" "
                        +lastUpdatedText);
            }
        } catch (Exception | Error ignored){}
        // The raw change string is set first, because the checks below read it back from the view
        // before the suffix is added.
        appsViewHolder.result.setText(currentItem.change);
        try {
            // Exactly "0" means no change and gets white text with the line animation. Text
            // containing a minus sign, such as "-500", shows green with the decrease animation.
            // Anything else, such as "1500", shows red with the increase animation and becomes
            // "+1500" followed by the suffix.
            if (appsViewHolder.result.getText().toString().equals("0")) {
                appsViewHolder.result.setTextColor(ColorStateList.valueOf(Color.WHITE));
                appsViewHolder.lottie.setAnimation(R.raw.line);
                appsViewHolder.lottie.playAnimation();
                appsViewHolder.result.setText(currentItem.change + currencySuffix);
            } else if (appsViewHolder.result.getText().toString().contains("-")) {
                appsViewHolder.result.setTextColor(ColorStateList.valueOf(Color.GREEN));
                appsViewHolder.lottie.setAnimation(R.raw.decrease);
                appsViewHolder.lottie.playAnimation();
                appsViewHolder.result.setText(currentItem.change + currencySuffix);
            } else {
                appsViewHolder.result.setTextColor(ColorStateList.valueOf(Color.RED));
                appsViewHolder.lottie.setAnimation(R.raw.increase);
                appsViewHolder.lottie.playAnimation();
                appsViewHolder.result.setText("+" + currentItem.change + currencySuffix);
            }
        } catch (NullPointerException ignored){}
        // The item's image path is appended to a fixed base URL and loaded by Glide into the row's
        // icon view.
        Glide.with(activity).
                load("https://rates.example/dollar/" + "apps_images/" + (currentItem.image))
                .skipMemoryCache(false).skipMemoryCache(false)
                .into(appsViewHolder.icon);
    }

    @Override
    public final int getItemCount() {
        // The row count follows the list passed in, so changes to that list only appear after a
        // notify call.
        return items.size();
    }
}
