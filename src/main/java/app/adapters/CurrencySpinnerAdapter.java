/*
 * Supplies the rows of a currency Spinner from a list of CurrencyItem. Each row shows an icon
 * loaded by Glide from a URL built from the currency code, and a name chosen by the app language.
 * getDropDownView is not overridden, so BaseAdapter reuses getView for the drop-down list as well.
 * getItem and getItemId carry no data, so a selection must be mapped back through its position
 * into items.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.models.CurrencyItem;

public final class CurrencySpinnerAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<CurrencyItem> items;
    public String selectedLanguage;

    public CurrencySpinnerAdapter(Context ctx, ArrayList<CurrencyItem> curitems) {
     final LayoutInflater layoutInflater;
        items = curitems;
        context = ctx;
        layoutInflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The language is read again on every getView, so a change shows on the next redraw. It is
        // "en" when the "lan" preference file has not been written yet.
        String path = context.getApplicationInfo().dataDir + "/shared_prefs/lan.xml";
        File file = new File(path);
        if (file.exists()) {
            selectedLanguage = context.getSharedPreferences("lan", 0).getString("applan", "");
        } else selectedLanguage = "en";
        if (convertView == null) {
            // A row is inflated only when the Spinner offers no recycled view; a recycled row is
            // refilled completely below.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_spinner, parent, false);
        }
        TextView title = convertView.findViewById(R.id.text);
        ImageView icon = convertView.findViewById(R.id.icon);
        // The icon file name is the currency code plus ".webp", under the currency_images folder.
        Glide.with(context).load("https://cdn.example/rates/" + "currency_images/" + items.get(position).code + ".webp").skipMemoryCache(false).into(icon);
        // Any language other than "en" shows nameAr. For nameEn "US Dollar" and code "USD" the
        // title is "US Dollar (USD)".
        if (selectedLanguage.equals("en")) { title.setText("" + items.get(position).nameEn + " (" + items.get(position).code + ")"); } else {
            title.setText("" + items.get(position).nameAr + " (" + items.get(position).code + ")");
        }
        // A TextView set to marquee ellipsizing scrolls only while it is selected.
        title.setSelected(true);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Spinner.getSelectedItem passes this null on, so callers read the selection by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
