/*
 * Checks the menu in MainActivity and its start-up requests against a local StubServer, whose
 * address goes into the tingmusic.server property. The menu shows the current level, opens the
 * game, level map and rank screens, and shows a changed level on resume. The update check offers a
 * newer version or says none, and stores the day it ran so it is skipped later that day. The ad
 * config from the server is loaded either way.
 */
package com.telnelor.tingmusic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telnelor.server.StubServer;
import com.telnelor.tingmusic.AppPrefs;
import com.telnelor.tingmusic.AppTestBase;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.ShareApplication;
import com.telnelor.util.DateUtils;
import com.wtgame.rank.app.RankActivity;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends AppTestBase {

	private static final String URL = "http://127.0.0.1/tingmusic.apk";

	private static StubServer serve(int versionCode) throws Exception {
		// The server answers with the given version code, its two messages and the download URL;
		// the 4100 passed here is the value the ad checks below wait for.
		StubServer server = StubServer.start(versionCode, "有新版本", "已是最新", URL, 4100);
		System.setProperty("tingmusic.server", server.address());
		return server;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void menuShowsLevelAndOpensEachScreen() throws Exception {
		LevelProgress.getInstance().levelUp();
		LevelProgress.getInstance().levelUp();
		// Reporting the app's own version means no update is offered.
		StubServer server = serve(ShareApplication.versionCode);
		try {
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			MainActivity activity = controller.get();
			assertEquals("第3关", ((TextView) activity.findViewById(R.id.tv_guanqia)).getText().toString());

			// The level panel and its label both start the game at the current level; each
			// getNextStartedActivity call takes the next recorded intent.
			for (int id : new int[] { R.id.ll_guanqia, R.id.tv_guanqia }) {
				activity.findViewById(id).performClick();
				Intent started = shadowOf(activity).getNextStartedActivity();
				assertEquals(GameMusicActivity.class.getName(), started.getComponent().getClassName());
				assertEquals(3, started.getIntExtra("guanka", 0));
			}
			activity.findViewById(R.id.btn_caiguan).performClick();
			assertEquals(GuankaActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			activity.findViewById(R.id.btn_rukoujifen).performClick();
			assertEquals(RankActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

			// back from a level: the menu shows the new one
			controller.pause();
			LevelProgress.getInstance().levelUp();
			controller.resume();
			assertEquals("第4关", ((TextView) activity.findViewById(R.id.tv_guanqia)).getText().toString());

			// the ad config comes from the server's ad_open
			assertTrue(waitFor(() -> ShareApplication.adConfig.adOpen == 4100));
		} finally {
			server.stop();
		}
	}

	@Test
	public void updateCheckOffersNewerVersionOrSaysNone() throws Exception {
		// One above the app's version, so an update is offered.
		StubServer server = serve(ShareApplication.versionCode + 1);
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("有新版本", text(dialog, R.id.dlg_message));
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.dlg_negative).getVisibility());
			// The day of a successful check is kept under vsr_c_update in yyyyMMdd form.
			assertEquals(DateUtils.formatNow("yyyyMMdd"), AppPrefs.getStoredValue("vsr_c_update"));
			dialog.findViewById(R.id.dlg_positive).performClick();
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(URL, view.getDataString());
			assertFalse(dialog.isShowing());
		} finally {
			server.stop();
		}

		// Clearing the stored day lets a second check run on the same day.
		AppPrefs.setStoredValue("vsr_c_update", null);
		server = serve(ShareApplication.versionCode);
		try {
			// getLatestDialog still returns the earlier dialog, so the wait is for a different
			// one.
			Dialog first = ShadowDialog.getLatestDialog();
			Robolectric.buildActivity(MainActivity.class).setup();
			assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != first));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("已是最新", text(dialog, R.id.dlg_message));
			assertEquals(View.GONE, dialog.findViewById(R.id.dlg_negative).getVisibility());
			dialog.findViewById(R.id.dlg_positive).performClick();
			assertFalse(dialog.isShowing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void updateCheckWithoutServerSaysNoneAndRunsOncePerDay() throws Exception {
		int closedPort;
		// Binding to port 0 gets a free port, which is closed again at once, so requests to it are
		// refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("tingmusic.server", "127.0.0.1:" + closedPort);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(ShareApplication.getInstance().getString(R.string.exitmsg), text(dialog, R.id.dlg_message));
		// A failed check stores no day, so the check is tried again on the next start.
		assertNull(AppPrefs.getStoredValue("vsr_c_update"));

		// checked today already: no update request, while the ad config still comes
		AppPrefs.setStoredValue("vsr_c_update", DateUtils.formatNow("yyyyMMdd"));
		StubServer server = serve(ShareApplication.versionCode + 1);
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			assertTrue(waitFor(() -> ShareApplication.adConfig.adOpen == 4100));
			shadowOf(Looper.getMainLooper()).idle();
			// The latest dialog is still the one from the failed check, so no update dialog
			// appeared.
			assertSame(dialog, ShadowDialog.getLatestDialog());
		} finally {
			server.stop();
		}
	}
}
