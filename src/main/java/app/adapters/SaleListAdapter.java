/*
 * RecyclerView adapter for buy and sell dollar offers. Each bind fills a row from the SaleItem at
 * that position and resolves the UI language from a preferences file. It also inflates a fresh
 * contact dialog view for the phone field and attaches a delete listener. The row is then styled
 * as the signed-in user's own offer or as someone else's, by comparing the displayed phone with
 * the current Firebase user's phone number. Own offers show the delete icon and a disabled "you"
 * label in place of the number. Any exception during binding is swallowed, leaving the row partly
 * filled.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.SaleItem;
import com.welmera.dollarlebanon.R;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.util.ArrayList;
import app.util.DateHelper;

public final class SaleListAdapter extends RecyclerView.Adapter<SaleListAdapter.SaleViewHolder> {
    public Activity activity;
    /**
     * The list passed in, kept by reference; the row count and binds read it directly.
     */
    public ArrayList<SaleItem> items;
    /**
     * Both are recomputed on every bind rather than once.
     */
    public String currency, language;

    public SaleListAdapter(Activity activity, ArrayList<SaleItem> items) {
        this.items = items;
        this.activity = activity;
        activity.getSharedPreferences("user", 0);
        activity.getSharedPreferences("settings", 0);
        activity.getSharedPreferences("settings", 0).edit();
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
    public void onBindViewHolder(SaleViewHolder saleViewHolder, int i) {
        final SaleViewHolder viewHolder = saleViewHolder;
        try {
            Activity activity = this.activity;
            // The language is read only if the lan preferences file exists on disk; otherwise it
            // is "en".
            if (new File(activity.getApplicationInfo().dataDir + "/shared_prefs/lan.xml").exists()) {
                // Yields an empty string when the key is missing, which the checks below treat
                // like any value other than "en".
                this.language = activity.getSharedPreferences("lan", 0).getString("applan", "");
            } else {
                this.language = "en";
            }
            final SaleItem saleItem = this.items.get(i);
            this.currency = "" + this.activity.getText(R.string.currency);
            viewHolder.saleType.setText(saleItem.type);
            // The raw type is written first and then tested through the view's text. "Buy" selects
            // the buy string, and anything else, including a null type shown as empty, selects the
            // sell one. The amount gets a "$" suffix, e.g. "100" becomes "100$" in the format
            // argument.
            if (viewHolder.saleType.getText().toString().equals("Buy")) {
                viewHolder.saleType.setText(this.activity.getString(R.string.buyDollar, new Object[]{saleItem.amount + "$"}));
            } else {
                viewHolder.saleType.setText(this.activity.getString(R.string.sellDollar, new Object[]{saleItem.amount + "$"}));
            }
            viewHolder.saleCountry.setText(saleItem.country);
            viewHolder.saleToPrice.setText(saleItem.price + " " + this.currency);
            viewHolder.salePhone.setText(saleItem.phone);
            viewHolder.saleNotes.setText(saleItem.notes);
            try {
                // A time that fails to parse is ignored, so the view keeps whatever text it had,
                // possibly from a recycled row.
                viewHolder.saleTime.setText(DateHelper.dateAndTime(Long.parseLong(saleItem.time)));
            } catch (Error | Exception ignored) {
            }
            viewHolder.saleId.setText(saleItem.id);
            viewHolder.want.setText("" + this.activity.getText(R.string.offer_want_to));
            // A new dialog view is inflated on every bind and handed to the phone's click
            // listener, so each row's listener owns its own view.
            final View dialogView = View.inflate(this.activity, R.layout.phone_dialog, null);
            TextView reportLabel = (TextView) dialogView.findViewById(R.id.LReport);
            TextView chatLabel = (TextView) dialogView.findViewById(R.id.LChat);
            TextView callLabel = (TextView) dialogView.findViewById(R.id.LPhone);
            viewHolder.lonPrice.setText("" + this.activity.getText(R.string.offer_on_the_price));
            viewHolder.lRegion.setText("" + this.activity.getText(R.string.offer_region));
            viewHolder.lNotes.setText("" + this.activity.getText(R.string.offer_notes));
            reportLabel.setText("" + this.activity.getText(R.string.number_dialog_report));
            chatLabel.setText("" + this.activity.getText(R.string.number_dialog_chat));
            callLabel.setText("" + this.activity.getText(R.string.number_dialog_call));

            // Set before the own-offer check. For own offers the phone view is disabled below, so
            // this listener gets no clicks there.
            viewHolder.salePhone.setOnClickListener(new ContactMenuListener(this, dialogView, viewHolder));

            // The delete listener captures the bind-time position i.
            viewHolder.deleteImage.setOnClickListener(new DeleteConfirmListener(this, i));
            // Compared against the text just set from saleItem.phone, so this test must run before
            // that text is replaced with the "you" label. With no signed-in user the other side is
            // null, and equals(null) is false, so every row is styled as another user's.
            if (viewHolder.salePhone.getText().toString().equals(FirebaseAuth.getInstance().getCurrentUser() == null ? null : FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber())) {
                if ("en".equals(this.language)) {
                    // Both language branches use the same gravity; only the background drawable
                    // differs.
                    viewHolder.main.setGravity(8388613);
                    viewHolder.layout.setBackground(this.activity.getResources().getDrawable(R.drawable.sale_input_background));
                } else {
                    viewHolder.main.setGravity(8388613);
                    viewHolder.layout.setBackground(this.activity.getResources().getDrawable(R.drawable.sale_input_background_ar));
                }
                viewHolder.salePhone.setText("" + this.activity.getText(R.string.you));
                viewHolder.salePhone.setEnabled(false);
                viewHolder.deleteImage.setVisibility(0);
            } else {
                if ("en".equals(this.language)) {
                    viewHolder.main.setGravity(8388611);
                    viewHolder.layout.setBackground(this.activity.getResources().getDrawable(R.drawable.sale_response_background));
                } else {
                    viewHolder.main.setGravity(8388611);
                    viewHolder.layout.setBackground(this.activity.getResources().getDrawable(R.drawable.sale_response_background_ar));
                }
                // Re-enabled explicitly because a recycled holder may have been disabled by an
                // earlier own-offer bind.
                viewHolder.salePhone.setClickable(true);
                viewHolder.salePhone.setFocusable(true);
                viewHolder.salePhone.setEnabled(true);
                viewHolder.deleteImage.setVisibility(4);
            }
            // Done last, so it is skipped when an earlier step throws.
            viewHolder.saleType.setSelected(true);
            viewHolder.saleToPrice.setSelected(true);
            viewHolder.saleCountry.setSelected(true);
            viewHolder.saleNotes.setSelected(true);
        } catch (Error | Exception ignored) {
        }
    }

    /**
     * Looks up every row view by id once, when the holder is created.
     */
    public static final class SaleViewHolder extends RecyclerView.ViewHolder {
        public TextView saleType, salePhone, saleToPrice, saleCountry, saleNotes, saleTime, saleId;
        public TextView want, lonPrice, lRegion, lNotes;
        public ImageView deleteImage;
        public RelativeLayout layout;
        public LinearLayout main;

        public SaleViewHolder(View view) {
            super(view);
            saleType = (TextView) view.findViewById(R.id.saletype);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            main = (LinearLayout) view.findViewById(R.id.main);
            want = (TextView) view.findViewById(R.id.want);
            salePhone = (TextView) view.findViewById(R.id.salephone);
            saleToPrice = (TextView) view.findViewById(R.id.saletoprice);
            saleCountry = (TextView) view.findViewById(R.id.salecountry);
            saleNotes = (TextView) view.findViewById(R.id.salenotes);
            saleTime = (TextView) view.findViewById(R.id.saletime);
            deleteImage = (ImageView) view.findViewById(R.id.imagedelete);
            saleId = (TextView) view.findViewById(R.id.saleid);
            lonPrice = (TextView) view.findViewById(R.id.Lonprice);
            lRegion = (TextView) view.findViewById(R.id.Lregion);
            lNotes = (TextView) view.findViewById(R.id.Lnotes);
        }
    }

    @Override
    public SaleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SaleViewHolder(LayoutUtils.inflate(viewGroup, R.layout.recycler_sale, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
