/*
 * Lists news media in a RecyclerView as image tiles or video tiles, chosen by MediaItem.viewType.
 * Images load through Glide and, when tapped, open in a full-screen Dialog that holds a PhotoView;
 * video tiles start VideoActivity. The dialog and photoView are adapter fields rebuilt on every
 * bind. NewsImageClickListener and the close button's MultiClickListener read these fields at
 * click time, so they act on the dialog from the latest bind.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmera.dollarlebanon.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import app.models.MediaItem;

import java.util.ArrayList;

public final class MediaAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {

    public ArrayList < MediaItem > items;
    public Activity activity;
    public ImageViewHolder imageHolder;
    /**
     * Only this view type is bound as an image; any other value gets the video layout and holder.
     */
    public int imageViewType = 2;
    /**
     * Replaced on every onBindViewHolder call, not kept per item.
     */
    public Dialog dialog;
    public PhotoView photoView;

    public MediaAdapter(final Activity activity, ArrayList < MediaItem > chatitems) {
        items = chatitems;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup items, int viewType) {
        if (viewType == imageViewType) {
            View view=LayoutUtils.inflate(items, R.layout.layout_media_image, items, false);
            return new ImageViewHolder(view);
        } else {
            View view=LayoutUtils.inflate(items, R.layout.layout_media_video, items, false);
            return new VideoViewHolder(view);
        }
    }

    @SuppressLint({
            "NotifyDataSetChanged",
            "SetTextI18n",
            "UseCompatLoadingForDrawables"
    })
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int Position) {
        try {
            // The full-screen viewer dialog is built before the type check, so it is rebuilt for
            // video rows too.
            dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.layout_imageviewer);

            ImageView closeImg = dialog.findViewById(R.id.close);

            // Kind 0 makes MultiClickListener dismiss whichever dialog this adapter holds when
            // close is tapped.
            closeImg.setOnClickListener(new MultiClickListener(this, 0));

            photoView = dialog.findViewById(R.id.imageView);

            if (viewHolder.getItemViewType() == imageViewType) {
                imageHolder = (ImageViewHolder) viewHolder;
                // Images are fetched from the news_images folder by file name, and centerCrop
                // fills the tile.
                Glide.with(activity).load("https://cdn.example/rates/" + "news_images/" + items.get(Position).fileName).centerCrop().into(imageHolder.imageView);
                imageHolder.imageView.setOnClickListener(new NewsImageClickListener(MediaAdapter.this, Position));


            } else {
                VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
                // Video rows load no preview here; tapping the frame launches the player.
                videoHolder.videoLayout.setOnClickListener(new VideoOpenClickListener(MediaAdapter.this, Position));
            }
        } catch (Exception | Error err) {
        }
    }


    public static final class VideoViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout videoLayout;

        public VideoViewHolder(final View itemView) {
            super(itemView);
            videoLayout = itemView.findViewById(R.id.video_layout);
        }
    }


    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.icon);
            TextView nameText = itemView.findViewById(R.id.name);
        }
    }

}
