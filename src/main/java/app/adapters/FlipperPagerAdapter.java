/*
 * Supplies ViewPager pages for a list of slides: each page is inflated on demand, gets its image
 * loaded by Glide from the slide's image name and a tap handler that opens the slide's link, and
 * is added to the container. The returned view itself is the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import app.models.SlideItem;

public final class FlipperPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<SlideItem> items;
    /**
     * Overwritten by every instantiateItem call, so it holds the most recently built page, not
     * necessarily the visible one.
     */
    public View currentView = null;

    public FlipperPagerAdapter(Context con, ArrayList<SlideItem> list) {
        this.context = con;
        items = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            currentView = View.inflate(context, R.layout.layout_main_flipper, null);
            SlideItem news = items.get(position);

            ShapeableImageView image = currentView.findViewById(R.id.imageView);
            RelativeLayout layout = currentView.findViewById(R.id.relative_layout);

            // OpenLinkListener looks up the slide at click time using this position.
            layout.setOnClickListener(new OpenLinkListener(this, position));

            Glide
                    .with(context)
                    .load("https://rates.example/dollar/main_images/" + items.get(position).image)
                    .placeholder(R.mipmap.ic_launcher_round)
                    .into(image);

            container.addView(currentView);

        } catch (Exception | Error ex) {
            // the page stays as far as it was built
        }

        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void refresh() {
    }

}
