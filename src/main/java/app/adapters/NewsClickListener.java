/*
 * Opens the single-news screen for a tapped row and passes the item's content, url, full content
 * and icon as extras. The title and timestamp are not sent.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.welmera.dollarlebanon.SingleNewRT;

import java.util.Objects;

public final class NewsClickListener implements View.OnClickListener {

	public final TimedNewsAdapter adapter;
	public final int position;

	public NewsClickListener(TimedNewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Objects.requireNonNull(adapter);
		Intent i = new Intent(adapter.activity, SingleNewRT.class);
		// The item is fetched at click time, so after a filter the position refers to the filtered
		// list.
		i.putExtra("content", adapter.items.get(position).content);
		i.putExtra("url", adapter.items.get(position).url);
		i.putExtra("contentFull", adapter.items.get(position).contentFull);
		i.putExtra("icon", adapter.items.get(position).icon);
		adapter.activity.startActivity(i);
	}

}
