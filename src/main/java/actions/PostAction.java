package actions;

import android.view.ViewGroup;

import com.welmera.dollarlebanon.VideoActivity;

/**
 * Runnable whose action is chosen by the kind it was created with.
 *
 * <p>Variants: 1=VideoActivity start, posted to the video layout so that its width is known
 */
public final class PostAction implements Runnable {
    public final VideoActivity activity;
    public final int kind;

    public PostAction(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                VideoActivity a = activity;
                // The layout gets the 16:9 height of its measured width, e.g. 1080 wide gives 607.
                ViewGroup.LayoutParams params = a.videoLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = a.videoLayout.getWidth() * 9 / 16;
                a.videoLayout.setLayoutParams(params);
                // The url from the launching intent is played from its start, or from where a
                // paused and recreated screen left it.
                a.videoView.setVideoPath(a.videoUrl);
                a.videoView.requestFocus();
                if (a.seekPosition > 0) a.videoView.seekTo(a.seekPosition);
                a.videoView.start();
                break;
            }
        }
    }
}
