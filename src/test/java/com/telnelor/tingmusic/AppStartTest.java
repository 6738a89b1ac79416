/*
 * Checks what the application sets up at start, along with a few shared helpers. ShareApplication
 * must be Robolectric's application in the UI process, and EventBus must hand a ManagedTask's
 * result back on the main looper. It also covers how the ad config is defaulted and reloaded, that
 * JsonEntity.parse yields null on bad input, that the device signature embeds the subscriber ID,
 * and that LevelProgress survives a reload from prefs.
 */
package com.telnelor.tingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.telnelor.common.AppRuntime;
import com.telnelor.common.DeviceInfo;
import com.telnelor.common.ProcessType;
import com.telnelor.common.event.EventBus;
import com.telnelor.common.json.JsonEntity;
import com.telnelor.common.json.UpdateInfo;
import com.telnelor.task.ManagedTask;
import com.telnelor.tingmusic.ads.AdProvider;
import com.wtgame.rank.events.RankEventBus;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

	@Test
	public void startsAsUiProcessWithBusAndAdConfig() throws Exception {
		ShareApplication app = ShareApplication.getInstance();
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertEquals(ProcessType.UI, AppRuntime.processType);
		assertEquals(100, ShareApplication.channelCode);

		// the bus is attached: a posted task answers on the main looper
		final Thread[] answeredOn = new Thread[1];
		EventBus.getInstance().post(new ManagedTask() {
			@Override
			protected Object[] computeResult() {
				return new Object[0];
			}

			@Override
			protected void onExecute(Object[] result) {
				answeredOn[0] = Thread.currentThread();
			}
		});
		// waitFor idles the main looper between checks, so a result posted back from another
		// thread can be delivered.
		assertTrue(waitFor(() -> answeredOn[0] != null));
		assertSame(Looper.getMainLooper().getThread(), answeredOn[0]);

		// nothing kept: the closed config gets the dated default, and it is kept
		assertEquals(12300, ShareApplication.adConfig.adOpen);
		assertEquals(12300, AdProvider.loadConfig().adOpen);
		// an open config kept in prefs is taken as it is
		ShareApplication.adConfig.adOpen = 4;
		// Stores the changed config, so the onCreate below loads 4 from prefs instead of the
		// default.
		AdProvider.update();
		app.onCreate();
		assertEquals(4, ShareApplication.adConfig.adOpen);
	}

	@Test
	public void parseGivesNullOnBadInput() throws Exception {
		assertNull(JsonEntity.parse(UpdateInfo.class, (String) null));
		assertNull(JsonEntity.parse(UpdateInfo.class, ""));
		assertNull(JsonEntity.parse(UpdateInfo.class, "{not json"));
		assertNull(JsonEntity.parse(UpdateInfo.class, (JSONObject) null));
		assertEquals(3, JsonEntity.parse(UpdateInfo.class, "{\"version_code\":3}").versionCode);
	}

	@Test
	public void deviceSignatureCarriesTheSubscriberId() throws Exception {
		// Clears DeviceInfo's cached state so the signature is built afresh from the telephony
		// values shadowed below.
		setStatic(DeviceInfo.class, "initialized", false);
		setStatic(DeviceInfo.class, "cachedInfo", null);
		Context app = ShareApplication.getInstance();
		shadowOf(ShareApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setSimSerialNumber("89860000000000000000");
		// The ID must sit between two @#@ separators, so a signature with it missing, or with it
		// at either end, fails.
		assertTrue(DeviceInfo.getDeviceSignature().contains("@#@460001234567890@#@"));
	}

	@Test
	public void progressIsKeptInPrefsAndForeignRecordsAreDiscarded() throws Exception {
		LevelProgress progress = LevelProgress.getInstance();
		progress.levelUp();
		progress.levelUp();
		progress.incrementClick();
		progress.incrementClick();
		// Dropping the singleton forces getInstance to rebuild from prefs, so the values below
		// prove they were stored. Two level-ups from level 1 give level 3, with 2 finished.
		setStatic(LevelProgress.class, "instance", null);
		progress = LevelProgress.getInstance();
		assertEquals(3, progress.level);
		assertEquals(2, progress.finishedLevel);
		assertEquals(2, progress.clickCount);

		// once reported, a lower count no longer overwrites the kept score
		progress.incrementClick();
		progress.reportCurrent();
		assertEquals(3, RankEventBus.lastUpdate().count);
		// reportCurrent sent 3, so the lower count of 1 passed afterwards leaves 3 in place.
		progress.updateClickCount(1);
		assertEquals(3, progress.clickCount);

		for (String record : new String[] { "{\"l\":5,\"f_l\":4,\"g_id\":1,\"m_l\":164}",
				"{\"l\":5,\"f_l\":4,\"g_id\":0,\"m_l\":100}" }) {
			// Each record is stored Base64-encoded under the progress key and rejected on load,
			// leaving a fresh progress at level 1 with none finished.
			AppPrefs.setStoredValue("n2_tz_l_0", Base64.encodeToString(record.getBytes("UTF-8"), Base64.DEFAULT));
			setStatic(LevelProgress.class, "instance", null);
			assertEquals(1, LevelProgress.getInstance().level);
			assertEquals(0, LevelProgress.getInstance().finishedLevel);
		}
	}
}
