/*
 * Opens a MediaAdapter's full-screen image dialog showing the tapped item's picture.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.Glide;

public final class NewsImageClickListener implements View.OnClickListener {
  public final int position;
  public final MediaAdapter adapter;
  
  @Override public final void onClick(final View view) {
    final MediaAdapter mediaAdapter = adapter;
    final int pos = position;
    final String fileName = mediaAdapter.items.get(pos).fileName;
    try {
			// Clearing first keeps the previous picture from showing while Glide loads this one.
			mediaAdapter.photoView.setImageDrawable(null);
		Glide.with(mediaAdapter.activity).load("https://cdn.example/rates/news_images/" + fileName).into(mediaAdapter.photoView);
  } catch (Exception | Error err) {
  }
  // The dialog is shown even when the load call threw.
  mediaAdapter.dialog.show();
  }
  
  public NewsImageClickListener(final MediaAdapter mediaAdapter, final int pos) {
    position = pos;
    adapter = mediaAdapter;
  }
}
