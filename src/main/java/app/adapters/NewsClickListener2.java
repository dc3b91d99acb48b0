/*
 * Opens the SingleNew screen for the news card tapped in NewsAdapter2, passing the item's fields
 * as string extras. The intent is stored in the adapter's intent field before it is started.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welmera.dollarlebanon.SingleNew;

public final class NewsClickListener2 implements View.OnClickListener {
  public final NewsAdapter2 adapter;
  public final int position;
  
  @Override public final void onClick(final View view) {
    final NewsAdapter2 newsAdapter = adapter;
    final int pos = position;
    final Bundle b = newsAdapter.activity.getIntent().getExtras();
      newsAdapter.intent = new Intent(newsAdapter.activity, SingleNew.class);
      // Each extra is built as "" + value, so every one arrives as a String and a null field
      // arrives as the text "null".
      newsAdapter.intent.putExtra("id", "" + newsAdapter.items.get(pos).id);
      newsAdapter.intent.putExtra("icon", "" + newsAdapter.items.get(pos).imageName);
      newsAdapter.intent.putExtra("title", "" + newsAdapter.items.get(pos).title);
      newsAdapter.intent.putExtra("message", "" + newsAdapter.items.get(pos).message);
      newsAdapter.intent.putExtra("last_update", "" + newsAdapter.items.get(pos).lastUpdate);
      newsAdapter.intent.putExtra("media_id", "" + newsAdapter.items.get(pos).mediaId);
      newsAdapter.activity.startActivity(newsAdapter.intent);
  }
  
  public NewsClickListener2(final NewsAdapter2 newsAdapter, final int pos) {
    position = pos;
    adapter = newsAdapter;
  }
}
