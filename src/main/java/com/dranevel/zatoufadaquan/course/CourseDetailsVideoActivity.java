/*
 * Plays the video at the Url extra with standard playback controls, starting as soon as the screen
 * is created and pausing whenever it leaves the foreground.
 */
package com.dranevel.zatoufadaquan.course;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dranevel.zatoufadaquan.R;

/**
 * 课程视频播放（extras：Url 视频地址，Duration 时长）
 */
public class CourseDetailsVideoActivity extends Activity {
	private VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursedetailsvideoactivity);
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		// The Url extra must be present, since Uri.parse throws on null.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("Url")));
		videoView.start();
	}

	@Override
	protected void onPause() {
		// Paused before the superclass call, so playback stops as the screen leaves the
		// foreground.
		videoView.pause();
		super.onPause();
	}
}
