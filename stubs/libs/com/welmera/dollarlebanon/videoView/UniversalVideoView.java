// Stand-in for the UniversalVideoView library's video view (vendored by the app under this package): a VideoView with a UniversalMediaController, full-screen switching and the uvv_* layout attributes.
package com.welmera.dollarlebanon.videoView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.widget.VideoView;

import com.welmera.dollarlebanon.R;

/**
 * Wraps VideoView so that its own prepared and info listeners drive the attached controller's
 * loading indicator and visibility before passing the events on to the listeners the caller sets,
 * which are kept in fields and not handed to VideoView. Start, pause and full-screen changes
 * update the controller and report to the callback. Full screen also asks the hosting Activity,
 * found by unwrapping ContextWrappers, for an orientation. A touch down toggles the controller,
 * uvv_fitXY makes the view fill the measure spec, and uvv_autoRotation runs an orientation
 * listener while the view is attached that enters or leaves full screen near landscape or portrait
 * angles.
 */
public class UniversalVideoView extends VideoView {
    private final boolean fitXY;
    private final boolean autoRotation;
    private UniversalMediaController mediaController;
    private VideoViewCallback videoViewCallback;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer mediaPlayer;
    private boolean fullscreen;
    private OrientationEventListener orientationListener;

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UniversalVideoView, 0, 0);
        fitXY = a.getBoolean(R.styleable.UniversalVideoView_uvv_fitXY, false);
        autoRotation = a.getBoolean(R.styleable.UniversalVideoView_uvv_autoRotation, false);
        a.recycle();
        super.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            if (mediaController != null) {
                mediaController.hideLoading();
                mediaController.show();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
        });
        super.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (mediaController != null) {
                    mediaController.showLoading();
                }
                if (videoViewCallback != null) {
                    videoViewCallback.onBufferingStart(mp);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (mediaController != null) {
                    mediaController.hideLoading();
                }
                if (videoViewCallback != null) {
                    videoViewCallback.onBufferingEnd(mp);
                }
            }
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.hide();
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        videoViewCallback = callback;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    @Override
    public void setVideoPath(String path) {
        if (mediaController != null) {
            mediaController.showLoading();
        }
        super.setVideoPath(path);
    }

    @Override
    public void start() {
        super.start();
        if (mediaController != null) {
            mediaController.updatePausePlay();
        }
        if (videoViewCallback != null) {
            videoViewCallback.onStart(mediaPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mediaController != null) {
            mediaController.updatePausePlay();
        }
        if (videoViewCallback != null) {
            videoViewCallback.onPause(mediaPlayer);
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        setFullscreen(fullscreen, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Turns the screen (landscape when full screen) and tells the controller and the callback. */
    public void setFullscreen(boolean fullscreen, int screenOrientation) {
        this.fullscreen = fullscreen;
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(fullscreen ? screenOrientation : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mediaController != null) {
            mediaController.toggleButtons(fullscreen);
        }
        if (videoViewCallback != null) {
            videoViewCallback.onScaleChange(fullscreen);
        }
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return true;
    }

    /** With uvv_fitXY the video fills the view; otherwise VideoView keeps its aspect ratio. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitXY) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** With uvv_autoRotation, turning the device to landscape goes full screen and back. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRotation && orientationListener == null) {
            orientationListener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    if (degrees == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                    boolean portrait = degrees < 30 || degrees > 330 || (degrees > 150 && degrees < 210);
                    if (landscape && !fullscreen) {
                        setFullscreen(true, degrees < 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (portrait && fullscreen) {
                        setFullscreen(false);
                    }
                }
            };
        }
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDetachedFromWindow();
    }
}
