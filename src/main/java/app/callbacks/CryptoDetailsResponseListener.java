/*
 * Fills the crypto details screen from a market data response. The JSON array is indexed by the
 * activity's position, and that one coin's name, symbol, price, 24-hour change, icon and supply
 * and market figures are written into the screen's views, with the sign of the change picking the
 * arrow and colour. Any failure, such as a position past the array's end or a missing key, hides
 * the progress indicator and shows an error toast, and views already set keep their new values.
 */
package app.callbacks;

import android.app.Activity;

import com.android.volley.Response;
import com.welmera.dollarlebanon.CryptoDetails;
import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

// Callback for crypto details data
public final class CryptoDetailsResponseListener implements Response.Listener<String> {
    public final CryptoDetails activity;

    /**
     * The second activity argument is not stored.
     */
    public CryptoDetailsResponseListener(CryptoDetails activity, final Activity a) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String responseObj) {
        CryptoDetails act = activity;
        String response = (String) responseObj;
        int defaultFlags = CryptoDetails.DEFAULT_STATE;
        Objects.requireNonNull(act);
        try {
            JSONArray jsonArray = new JSONArray(response);
            // position must be a valid index: for a 10-item array, position 10 throws and reaches
            // the catch.
            JSONObject jsonObject = jsonArray.getJSONObject(act.position);
            String symbol = jsonObject.getString("symbol");
            // The title reads as the name followed by the upper-cased symbol in parentheses, so
            // name Bitcoin with symbol btc gives Bitcoin(BTC). Locale.ROOT keeps the upper-casing
            // independent of the device locale.
            act.toolbarStyler.setupToolbar(act.toolbar, "" + jsonObject.getString("name") + "(" + symbol.toUpperCase(Locale.ROOT) + ")");
            String name = jsonObject.getString("name");
            double price = jsonObject.getDouble("current_price");
            double change = jsonObject.getDouble("price_change_24h");
            double changePercent = jsonObject.getDouble("price_change_percentage_24h");
            String icon = jsonObject.getString("image");
            act.nameText.setText(name + "(" + symbol.toUpperCase(Locale.ROOT) + ")");
            act.priceText.setText(price + "$");
            act.changeText.setText(act.priceFormat.format(change) + "$ (" + act.percentFormat.format(changePercent) + "%)");
            // A change of exactly zero counts as a rise and gets green text and the up arrow.
            if (changePercent < 0.0d) {
                act.arrowImage.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_drop_down));
                act.changeText.setTextColor(act.getResources().getColor(R.color.red));
            } else {
                act.changeText.setTextColor(act.getResources().getColor(R.color.green));
                act.arrowImage.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_drop_up));
            }
            RequestBuilder requestBuilder = Glide.with(act).load(icon);
            ((RequestBuilder) requestBuilder.skipMemoryCache(false)).into(act.iconImage);
            // Each bindValue call pairs one JSON key with the view that shows that figure.
            act.bindValue(jsonObject, "circulating_supply", act.circulatingSupply);
            act.bindValue(jsonObject, "max_supply", act.maxSupply);
            act.bindValue(jsonObject, "total_supply", act.totalSupply);
            act.bindValue(jsonObject, "total_volume", act.totalVolume);
            act.bindValue(jsonObject, "fully_diluted_valuation", act.fullyDilutedValuation);
            act.bindValue(jsonObject, "market_cap", act.marketCap);
            act.bindValue(jsonObject, "high_24h", act.high24h);
            act.bindValue(jsonObject, "low_24h", act.low24h);
            // The indicator hides only after every field has been bound.
            act.progressIndicator.setVisibility(8);
        } catch (Exception | Error e) {
            e.toString();
            act.progressIndicator.setVisibility(8);
            android.widget.Toast.makeText(act, R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
