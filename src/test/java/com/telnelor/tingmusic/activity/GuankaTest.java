/*
 * Checks the level map in GuankaActivity: a ViewPager whose pages hold 40 level cells in eight
 * rows of five, coloured as passed, current or locked from LevelProgress.finishedLevel. A five-dot
 * IndicatorImageView is kept in step with the pager. Tapping a locked level toasts and stays put;
 * tapping the current one starts GameMusicActivity with its number in guanka and finishes the map.
 */
package com.telnelor.tingmusic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telnelor.tingmusic.AppTestBase;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;
import com.telnelor.view.IndicatorImageView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GuankaTest extends AppTestBase {

	private GuankaActivity start(int finished) {
		// Set before the activity is built and idled, so its pages are made with this progress.
		LevelProgress.getInstance().finishedLevel = finished;
		GuankaActivity activity = Robolectric.buildActivity(GuankaActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The cell of a level, on whichever created page holds it (null if its page is not created). */
	private static TextView cell(ViewPager pager, int level) {
		// For level 164, 163/40 gives page 4, 163%40/5 gives row 0 and 163%5 gives column 3.
		int page = (level - 1) / 40, row = (level - 1) % 40 / 5, col = (level - 1) % 5;
		// Each created page is matched by its first cell's number, page times 40 plus 1, instead
		// of by child index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View p = pager.getChildAt(i);
			TextView first = p.findViewById(R.id.ll_row1).findViewById(R.id.tv_level1);
			if (first.getText().toString().equals(String.valueOf(page * 40 + 1))) {
				// Relies on the row ids and the cell ids each being consecutive resource values.
				return p.findViewById(R.id.ll_row1 + row).findViewById(R.id.tv_level1 + col);
			}
		}
		return null;
	}

	private static void assertLevel(GuankaActivity activity, ViewPager pager, int level, int colour, int bg) {
		TextView view = cell(pager, level);
		assertEquals(String.valueOf(level), view.getText().toString());
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals("level " + level, activity.getColor(colour), view.getCurrentTextColor());
		// The background is matched by the drawable resource it was created from.
		assertEquals("level " + level, bg, shadowOf(view.getBackground()).getCreatedFromResId());
	}

	@Test
	public void pickLevelFromMap() {
		GuankaActivity activity = start(12);
		ViewPager pager = activity.findViewById(R.id.vp_guanka);
		assertEquals(0, pager.getCurrentItem());
		for (int level = 1; level <= 40; level++) {
			if (level <= 12) {
				assertLevel(activity, pager, level, R.color.level_passed, R.drawable.level_passed_bg);
			} else if (level == 13) {
				assertLevel(activity, pager, level, R.color.level_current, R.drawable.level_current_bg);
			} else {
				assertLevel(activity, pager, level, R.color.level_locked, R.drawable.level_locked_bg);
			}
		}

		cell(pager, 14).performClick();
		assertEquals(activity.getString(R.string.level_locked), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(!activity.isFinishing());

		cell(pager, 13).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameMusicActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(13, started.getIntExtra("guanka", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void indicatorAndPagerFollowEachOther() throws Exception {
		GuankaActivity activity = start(163);
		ViewPager pager = activity.findViewById(R.id.vp_guanka);
		IndicatorImageView indicator = activity.findViewById(R.id.iv_indicator);
		int width = indicator.getWidth();
		assertTrue(width > 0);
		// The five dots are centred with four 10dp gaps rounded to pixels. With a width of 300,
		// dots of 20 and gaps of 10, left is 80 and the fifth dot's centre is 210.
		int dot = BitmapFactory.decodeResource(activity.getResources(), R.drawable.dot_normal).getWidth();
		int gap = (int) (10 * activity.getResources().getDisplayMetrics().density + 0.5f);
		int left = (width - (5 * dot + 4 * gap)) / 2;

		// An x of 1 lies before any dot and leaves page 0 selected.
		touch(indicator, 1);
		assertEquals(0, pager.getCurrentItem());
		touch(indicator, left + 4 * (dot + gap) + dot / 2);
		assertEquals(4, pager.getCurrentItem());
		assertEquals(4, selectedIndex(indicator));

		// With 163 finished, level 164 on page 4 is current, and the cells after it on that page
		// are hidden, unlike the locked but visible cells of the first test.
		assertLevel(activity, pager, 161, R.color.level_passed, R.drawable.level_passed_bg);
		assertLevel(activity, pager, 163, R.color.level_passed, R.drawable.level_passed_bg);
		assertLevel(activity, pager, 164, R.color.level_current, R.drawable.level_current_bg);
		for (int level = 165; level <= 200; level++) {
			assertEquals("level " + level, View.INVISIBLE, cell(pager, level).getVisibility());
		}

		// Paging the pager moves the indicator's selection once the looper runs.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, selectedIndex(indicator));
		assertLevel(activity, pager, 41, R.color.level_passed, R.drawable.level_passed_bg);

		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	private static void touch(View view, float x) {
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent, at height 5, and it is enough for the indicator to change
		// page.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0);
		view.dispatchTouchEvent(down);
		down.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int selectedIndex(IndicatorImageView indicator) throws Exception {
		// Reads the private selectedIndex of the indicator, so renaming that field breaks this
		// check.
		Field field = IndicatorImageView.class.getDeclaredField("selectedIndex");
		field.setAccessible(true);
		return field.getInt(indicator);
	}
}
