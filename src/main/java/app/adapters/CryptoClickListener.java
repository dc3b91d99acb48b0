/*
 * Opens the crypto details screen for a tapped row and sends the item's id minus one as the
 * "position" extra, so an item with id 5 sends 4.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.welmera.dollarlebanon.CryptoDetails;

import java.util.Objects;

public final class CryptoClickListener implements View.OnClickListener {

	public final CryptoPricesAdapter adapter;
	public final int position;

	public CryptoClickListener(CryptoPricesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Objects.requireNonNull(adapter);
		Intent i = new Intent(adapter.activity, CryptoDetails.class);
		// The item is read from adapter.items at click time, so after filtering the position
		// indexes the filtered list.
		i.putExtra("position",adapter.items.get(position).id-1);
		adapter.activity.startActivity(i);
	}

}
