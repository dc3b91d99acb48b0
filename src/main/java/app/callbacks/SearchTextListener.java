/*
 * Filters the crypto price list as the search text changes, and pauses auto-refresh while a query
 * is entered. An empty query schedules a new PricesRefreshTask to run now and then every 100 ms.
 * Any other text resets the counter and cancels the current timer.
 */
package app.callbacks;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

import com.welmera.dollarlebanon.CryptoPrices;

import java.util.Objects;
import java.util.Timer;

public final class SearchTextListener implements SearchView.OnQueryTextListener {
    public final CryptoPrices prices;
    public SearchTextListener(CryptoPrices prices) { this.prices = prices; }
    @Override
    public final boolean onQueryTextChange(String newText) {
        if (newText.isEmpty()) {
            // A new Timer is needed because a cancelled Timer cannot schedule tasks again.
            prices.timer = new Timer();
            CryptoPrices p = prices;
            Objects.requireNonNull(p);
            Handler handler = new Handler();
            PricesRefreshTask task = new PricesRefreshTask(p, handler);
            p.timer.schedule(task, 0, 100);
        } else {
            prices.counter = 0;
            prices.timer.cancel();
        }
        prices.adapter.filter.filter(newText);
        return false;
    }
    @Override
    public final boolean onQueryTextSubmit(String query) { return false; }
}
