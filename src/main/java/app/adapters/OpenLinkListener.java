/*
 * Opens a slide's link in whichever app handles ACTION_VIEW for that URI, looking up the link at
 * click time by the stored position.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welmera.dollarlebanon.R;

import java.util.Objects;

public final class OpenLinkListener implements View.OnClickListener {
    public final FlipperPagerAdapter adapter;
    public final int position;

    public OpenLinkListener(FlipperPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FlipperPagerAdapter adapter = this.adapter;
        int position = this.position;
        Objects.requireNonNull(adapter);

        // Any failure, such as no app able to view the URI or a null link, ends in a short error
        // toast instead of a crash.
        try {
            Uri link = Uri.parse(adapter.items.get(position).link);
            Intent goLink = new Intent(Intent.ACTION_VIEW, link);
            adapter.context.startActivity(goLink);
        } catch (Exception | Error ex) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }
}
