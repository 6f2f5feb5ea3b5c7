/*
 * Full-screen player: the MediaController supplies the standard controls, and playback starts as
 * soon as the screen is created.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.elreza.appfactory.malayouhuo.R;

/**
 * Plays the video of the "mediaurl" extra full screen, with the player's controls.
 */
public class VideoFullActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videofull);
		VideoView videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		// Uri.parse throws on a null string, so the "mediaurl" extra must be present.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("mediaurl")));
		videoView.start();
	}
}
