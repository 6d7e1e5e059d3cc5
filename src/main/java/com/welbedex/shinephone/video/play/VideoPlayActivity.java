/*
 * Opens a full-screen video player: start() puts the address in the intent under "path", and
 * onCreate reads it back, makes a VideoView the whole content, attaches a MediaController to it
 * and starts playback at once.
 */
package com.welbedex.shinephone.video.play;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.welbedex.shinephone.base.BaseActivity;

/**
 * Plays a video from its address, full screen with the player controls.
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * The key "path" written here must match the one onCreate reads.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("path")));
        videoView.start();
    }
}
