/*
 * Drives the word game in GameMusicActivity at level 1 through real touches on its two
 * GeziAnswerView grids. Tapping a candidate moves its character into the first empty answer cell,
 * and tapping an answer cell sends it back. A full correct answer shows the result panel and
 * scores, while a wrong one flashes. The check button drops wrong characters, and help is limited
 * by a cooldown. Each test starts the activity with guanka 1 and waits for its loading flag to
 * clear before reading the grids.
 */
package com.telnelor.tingmusic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.telnelor.tingmusic.AppTestBase;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;
import com.telnelor.view.GeziAnswerView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GameMusicTest extends AppTestBase {

	// levels.txt lines 1 and 2
	private static final String CHOICES1 = "式十在教代月长的强各低亮过面取表参此我心级";
	private static final String CHOICES2 = "经去议将本心以音工蜜性甜响压往查养能百按蜜";

	private GameMusicActivity activity;
	private GeziAnswerView candidateGrid;
	private GeziAnswerView answerGrid;

	@Test
	public void solvingLevelOneMovesOnToLevelTwo() throws Exception {
		start();
		assertEquals("第1关", text(R.id.tv_level));
		assertEquals(CHOICES1, candidateGrid.getText());

		// All seven characters are in CHOICES1, so each is one tap; the correct fill adds one
		// click, which shows as the score.
		pick("月亮代表我的心");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_game_result).getVisibility());
		assertEquals(1, LevelProgress.getInstance().clickCount);
		assertEquals("1", text(R.id.tv_score));

		activity.findViewById(R.id.btn_game_next).performClick();
		assertTrue(waitFor(() -> !activity.loading));
		assertEquals(View.GONE, activity.findViewById(R.id.ll_game_result).getVisibility());
		assertEquals("第2关", text(R.id.tv_level));
		assertEquals(CHOICES2, candidateGrid.getText());
		assertEquals("", answerGrid.getText());
		// a cell left over from the 7-cell grid of level 1 takes no touch
		tap(answerGrid, 6);
		assertEquals(CHOICES2, candidateGrid.getText());

		// Reloading from prefs shows that the new level and click count were stored.
		setStatic(LevelProgress.class, "instance", null);
		assertEquals(2, LevelProgress.getInstance().level);
		assertEquals(1, LevelProgress.getInstance().clickCount);
	}

	@Test
	public void wrongCharactersFlashAndGoBack() throws Exception {
		start();
		pick("月亮代表我的式");
		assertTrue(answerGrid.isFlashing());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_game_result).getVisibility());

		// Cell 1 holds 亮. Sending it back stops the flashing, and it reappears among the
		// candidates in its own slot, after 低.
		tap(answerGrid, 1);
		assertFalse(answerGrid.isFlashing());
		assertEquals("月代表我的式", answerGrid.getText());
		assertEquals("十在教长强各低亮过面取参此心级", candidateGrid.getText());

		// Check returns only the wrong 式, to the front where it started, and raises no toast.
		activity.findViewById(R.id.btn_check).performClick();
		assertEquals("月代表我的", answerGrid.getText());
		assertEquals("式十在教长强各低亮过面取参此心级", candidateGrid.getText());
		assertNull(ShadowToast.getTextOfLatestToast());
		// With nothing wrong left, a second check only toasts.
		activity.findViewById(R.id.btn_check).performClick();
		assertEquals(activity.getString(R.string.no_wrong_char), ShadowToast.getTextOfLatestToast());
		assertEquals("月代表我的", answerGrid.getText());

		// 亮 fills the gap at cell 1 and 心 fills the last cell, completing the answer.
		pick("亮心");
		assertEquals("月亮代表我的心", answerGrid.getText());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_game_result).getVisibility());
	}

	@Test
	public void helpIsRefusedDuringItsCooldown() throws Exception {
		start();
		View panel = activity.findViewById(R.id.ll_game_result);
		// a device has been up for more than the cooldown
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		activity.findViewById(R.id.ll_help).performClick();
		// Help opens the result panel without adding to the score.
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("0", text(R.id.tv_score));
		activity.findViewById(R.id.btn_game_quit).performClick();
		assertEquals(View.GONE, panel.getVisibility());

		activity.findViewById(R.id.ll_help).performClick();
		// Asked again with no time passed, help leaves the panel hidden; after another 61 seconds
		// it is granted again.
		assertEquals(View.GONE, panel.getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		activity.findViewById(R.id.ll_help).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	private void start() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameMusicActivity.class).putExtra("guanka", 1);
		activity = Robolectric.buildActivity(GameMusicActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> !activity.loading));
		candidateGrid = activity.findViewById(R.id.gv_choices);
		answerGrid = activity.findViewById(R.id.gv_answer);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void pick(String chars) throws Exception {
		for (char c : chars.toCharArray()) {
			// Candidate cells keep their index after a pick, so the index in the level-1 list
			// finds the right cell even after earlier picks.
			tap(candidateGrid, CHOICES1.indexOf(c));
		}
	}

	/** Lays out and draws the screen so the cells get bounds, then taps the centre of cell k. */
	private static void tap(GeziAnswerView grid, int k) throws Exception {
		View root = grid.getRootView();
		int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
		root.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		root.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
		// Reads the private cells map and each cell's bounds by reflection, so renaming either
		// field breaks this helper.
		Field cells = GeziAnswerView.class.getDeclaredField("cells");
		cells.setAccessible(true);
		Object cell = ((SparseArray<?>) cells.get(grid)).get(k);
		Field bounds = cell.getClass().getDeclaredField("bounds");
		bounds.setAccessible(true);
		RectF r = (RectF) bounds.get(cell);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A down followed by an up at the same centre point makes the tap.
			grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, r.centerX(), r.centerY(), 0));
		}
	}
}
