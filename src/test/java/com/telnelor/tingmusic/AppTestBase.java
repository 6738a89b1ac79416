package com.telnelor.tingmusic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnelor.ads.AdController;
import com.telnelor.tingmusic.activity.CooldownController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric keeps one class loader for all tests, and the app caches its prefs, progress and
 * ad timing in statics: clear them after each test, so the next application starts anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@After
	public void clearAppStatics() throws Exception {
		setStatic(AppPrefs.class, "prefs", null);
		setStatic(LevelProgress.class, "instance", null);
		setStatic(CooldownController.class, "lastTriggerTime", -1L);
		setStatic(AdController.class, "lastInterstitialTime", -1L);
		AdController.resetInterval();
		System.clearProperty("tingmusic.server");
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main looper until the condition holds (work on other threads posts back to it). */
	protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
