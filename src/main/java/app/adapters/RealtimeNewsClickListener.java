/*
 * Opens SingleNewRT for the tapped item of NewsAdapter, passing its content, url, full content and
 * icon as extras. The item is looked up in the adapter's list at click time, by the position given
 * at construction.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.welmera.dollarlebanon.SingleNewRT;

public final class RealtimeNewsClickListener implements View.OnClickListener{
 
  public final int position;
  public final NewsAdapter adapter;
  
  @Override 
  public final void onClick(final View view) {
    final NewsAdapter newsAdapter = adapter;
    final int pos = position;
      Intent intent = new Intent(newsAdapter.activity, SingleNewRT.class);
      // Values are put as they are, without the "" + conversion used elsewhere, so the extras keep
      // the types of the item fields.
      intent.putExtra("content", newsAdapter.items.get(pos).content);
      intent.putExtra("url", newsAdapter.items.get(pos).url);
      intent.putExtra("contentFull", newsAdapter.items.get(pos).contentFull);
      intent.putExtra("icon", newsAdapter.items.get(pos).icon);
      newsAdapter.activity.startActivity(intent);
  }
  
  public RealtimeNewsClickListener(final NewsAdapter newsAdapter, final int pos) {
    position = pos;
    adapter = newsAdapter;
  }
}
