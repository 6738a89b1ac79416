/*
 * Checks MainActivity's ads against a local StubServer on Robolectric's main looper. Setup waits
 * until the server's config has replaced ShareApplication.adConfig and the update dialog is up.
 * The tests then step the clock to see several things: the banner appears after start, each
 * 60-second refresh switches between two ad classes, a paused activity holds still, and the banner
 * hides once adOpen is 0. They also check that only one interstitial gets through per interval.
 */
package com.telnelor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.qq.e.ads.banner.BannerView;
import com.telnelor.ad.AdConfig;
import com.telnelor.server.StubServer;
import com.telnelor.tingmusic.AppTestBase;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.ShareApplication;
import com.telnelor.tingmusic.activity.MainActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTestBase {
	private StubServer server;
	private ActivityController<MainActivity> main;
	private ViewGroup banner;

	@Before
	public void startMain() throws Exception {
		server = StubServer.start(1, "", "", "http://127.0.0.1/a.apk", 12300);
		System.setProperty("tingmusic.server", server.address());
		// Held so the wait below can tell when the fetched config has replaced the object present
		// at start.
		AdConfig local = ShareApplication.adConfig;
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// the update check and the ad config answer from the stub server
		assertTrue(waitFor(() -> ShareApplication.adConfig != local && ShadowDialog.getLatestDialog() != null));
		assertEquals(12300, ShareApplication.adConfig.adOpen);
		banner = main.get().findViewById(R.id.rl_banner);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void advance(int seconds) {
		// Runs each main-looper task due within the span, moving Robolectric's clock forward by
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void bannerShowsAfterStartAndRefreshesInTurn() {
		assertEquals(0, banner.getChildCount());
		advance(2);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, banner.getChildCount());
		Set<Class<?>> shown = new HashSet<>();
		for (int i = 0; i < 2; i++) {
			advance(60);
			assertEquals(1, banner.getChildCount());
			shown.add(banner.getChildAt(0).getClass());
		}
		// Two refreshes giving both classes means each refresh swaps provider, in either order.
		assertEquals(Set.of(BannerView.class, AdView.class), shown);
	}

	@Test
	public void refreshStopsOnPauseAndHidesWhenAdsClosed() {
		advance(2);
		View ad = banner.getChildAt(0);
		main.pause();
		advance(60);
		// The same view object shows that no refresh ran while paused.
		assertSame(ad, banner.getChildAt(0));
		main.resume();
		ShareApplication.adConfig.adOpen = 0;
		advance(60);
		// With adOpen at 0, the next refresh tick hides the banner and empties it.
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void oneInterstitialPerIntervalAndGdtLengthensIt() throws Exception {
		ViewGroup content = main.get().findViewById(android.R.id.content);
		int before = content.getChildCount();
		advance(31);// in case the app's clock is Robolectric's: one interval past the start
		setStatic(AdController.class, "interstitialCount", 1);// next one is GDT
		assertEquals(30 * 1000, AdController.adInterval);
		main.get().adHelper.showInterstitial();
		main.get().adHelper.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		// The second call falls inside the same interval, so it adds nothing to the content view.
		assertEquals(before + 1, content.getChildCount());
		assertEquals(40 * 1000, AdController.adInterval);
	}
}
