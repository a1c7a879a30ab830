/*
 * Starts the video player screen with Url and Duration extras, as the details screen sends them.
 * The VideoView shadow then shows that the URI was set and playback started. No server is needed,
 * because the shadow VideoView only records the URI and the calls made on it.
 */
package com.dranevel.zatoufadaquan.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.dranevel.zatoufadaquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsVideoActivityTest {
	@Test
	public void playsTheUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsVideoActivity.class)
				.putExtra("Url", "http://127.0.0.1/media/course.mp4").putExtra("Duration", 1);
		CourseDetailsVideoActivity player = Robolectric.buildActivity(CourseDetailsVideoActivity.class, intent)
				.setup().get();
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
		assertEquals("http://127.0.0.1/media/course.mp4", video.getVideoURIString());
		// START is the shadow's record that start was called on the VideoView.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
