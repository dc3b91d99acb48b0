package com.welmera.dollarlebanon;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import actions.PostAction;

import base.BaseActivity;

import com.welmera.dollarlebanon.videoView.UniversalMediaController;
import com.welmera.dollarlebanon.videoView.UniversalVideoView;

import app.callbacks.ToolbarStyler;
import app.callbacks.VideoCompletionListener;

//VideoActivity class to show selected video to users
public class VideoActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    //declare variables
    public boolean fullscreen;
    public View videoLayout;
    public UniversalVideoView videoView;
    public String videoUrl;
    public int seekPosition;
    public Toolbar toolbar;

    public static final int initialValue = 0;

    //when press back key perform
    @Override
    public final void onBackPressed() {
        //looking for selected video view is in fullscreen mode
        if (fullscreen) {
            //make unfullscreen
            videoView.setFullscreen(false);
        } else {
            //make back
            super.onBackPressed();
        }
    }

    //when view started
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //default method
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        //get video url from intent
        final Bundle extras = getIntent().getExtras();
        //if intent get video url from extras
        if (extras != null) {
            //get url
            videoUrl = extras.getString("url", "");
        }

        //declare toolbar
        toolbar = findViewById(R.id.generalToolbar);

        new ToolbarStyler(VideoActivity.this).setupToolbar(toolbar, "");

        //declare video view and view holder
        videoLayout = findViewById(R.id.video_layout);
        videoView = findViewById(R.id.videoView);
        UniversalMediaController mMediaController = findViewById(R.id.media_controller);
        videoView.setMediaController(mMediaController);

        //post action to video layout
        videoLayout.post(new PostAction(this, initialValue+1));
        //set method to enable fullscreen video
        videoView.setVideoViewCallback(this);

        //when video completed
        videoView.setOnCompletionListener(VideoCompletionListener.instance);
    }

    //when restore view from saved instance state
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        seekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");

    }

    //when save view to save instance state to restore it after interrupt
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SEEK_POSITION_KEY", seekPosition);
    }

    //when activity is paused pause the video
    @Override
    public final void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    //when the video view enters or leaves fullscreen; back leaves fullscreen first
    @Override
    public final void onScaleChange(boolean isFullscreen) {
        fullscreen = isFullscreen;
        toolbar.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onPause(MediaPlayer mediaPlayer) {
    }

    @Override
    public final void onStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public final void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public final void onBufferingEnd(MediaPlayer mediaPlayer) {
    }
}
