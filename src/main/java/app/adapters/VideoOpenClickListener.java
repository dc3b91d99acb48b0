/*
 * Starts VideoActivity for the tapped video tile of a MediaAdapter, passing the video address in a
 * "url" extra.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.welmera.dollarlebanon.VideoActivity;

public final class VideoOpenClickListener implements View.OnClickListener {
  public final int position;
  public final MediaAdapter adapter;
  
  @Override public final void onClick(final View view) {
    final MediaAdapter mediaAdapter = adapter;
    final int pos = position;
    Intent intent = new Intent(mediaAdapter.activity, VideoActivity.class);
    // Videos are addressed under the same news_images folder as images, by the item's fileName.
    intent.putExtra("url", "https://cdn.example/rates/" + "news_images/" + mediaAdapter.items.get(pos).fileName);
    mediaAdapter.activity.startActivity(intent);
  }
  
  public VideoOpenClickListener(final MediaAdapter mediaAdapter, final int pos) {
    position = pos;
    adapter = mediaAdapter;
  }
}
