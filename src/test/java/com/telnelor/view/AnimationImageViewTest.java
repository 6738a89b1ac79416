/*
 * Checks that AnimationImageView reports to frameListener only after its timing has run out on the
 * main looper's clock.
 */
package com.telnelor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.telnelor.tingmusic.AppTestBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AnimationImageViewTest extends AppTestBase {

	@Test
	public void scaleAnimationRunsItsDurationThenReportsFrameDone() {
		AnimationImageView view = new AnimationImageView(RuntimeEnvironment.getApplication(), null);
		List<AnimationImageView> done = new ArrayList<>();
		view.frameListener = done::add;
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));

		// The first draw starts the timing; idle runs only tasks already due, so nothing is
		// reported yet.
		view.draw(canvas);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.isEmpty());

		// Moving the clock 200 ms ahead is enough for the timing to end, so the next draw sets
		// done and passes the view itself to frameListener.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		view.draw(canvas);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.done);
		assertEquals(view, done.get(0));
	}
}
