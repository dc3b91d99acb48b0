/*
 * A shared MediaPlayer completion listener that holds no state. Its onCompletion takes no visible
 * action when playback reaches the end.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.welmera.dollarlebanon.VideoActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final VideoCompletionListener instance = new VideoCompletionListener();
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int defaultFlags = VideoActivity.initialValue;
    }
}
