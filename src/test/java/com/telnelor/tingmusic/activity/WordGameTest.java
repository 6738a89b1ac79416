/*
 * Robolectric tests of the word-puzzle game screen and its result screen. startGame opens
 * GameActivity at level 1 through the "guanka" extra and waits for its answered flag, and the
 * tests read puzzle state only after such a wait. Expected words are rebuilt from the assets file
 * ciyu.txt and checked against the LevelProgress singleton, so that file must match what
 * GameActivity loads. choice maps a wanted right or wrong answer onto the left or right button by
 * answerStyle.
 */
package com.telnelor.tingmusic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnelor.tingmusic.AppTestBase;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WordGameTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static GameActivity startGame() throws Exception {
		GameActivity a = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("guanka", 1)).setup().get();
		assertTrue(waitFor(() -> a.answered));
		return a;
	}

	/** The button that is right for the word on show: answerStyle 0 → right button, 1 → left. */
	private static View choice(GameActivity a, boolean right) {
		// Worked cases: answerStyle 0 with right true gives true == true, the right button;
		// answerStyle 1 with right true gives false, the left button; answerStyle 0 with right
		// false gives the left button.
		boolean rightButton = (a.puzzleStatus.answerStyle == 0) == right;
		return a.findViewById(rightButton ? R.id.stv_right : R.id.stv_left);
	}

	@Test
	public void rightChoicesRaiseStreakAndLoadNextLevels() throws Exception {
		// The path is read from the working directory, and level n uses line n - 1 of the file.
		List<String> lines = Files.readAllLines(Paths.get("src/main/assets/ciyu.txt"));
		GameActivity a = startGame();
		boolean[] styles = new boolean[2];
		// The loop stops after 30 levels or once both game styles have been seen; the check after
		// the loop fails if 30 levels never showed both.
		for (int n = 1; n <= 30 && !(styles[0] && styles[1]); n++) {
			assertEquals(n, LevelProgress.getInstance().level);
			// Each line splits into the word as miswritten, the index of the wrong character and
			// the right character: for 迫不急待|2|及, err is 2, right is 迫不及待 and asked is 迫不?待.
			String[] line = lines.get(n - 1).split("\\|");
			int err = Integer.parseInt(line[1]);
			String right = line[0].substring(0, err) + line[2] + line[0].substring(err + 1);
			String asked = line[0].substring(0, err) + "?" + line[0].substring(err + 1);
			int game = a.puzzleStatus.gameStyle, ans = a.puzzleStatus.answerStyle;
			// gameStyle indexes styles, so any value other than 0 or 1 throws here.
			styles[game] = true;
			if (game == 1) {
				assertEquals(asked, text(a, R.id.gk_board));
				assertEquals(a.getString(R.string.tip_choose), text(a, R.id.tv_tip));
				// This is the miswritten character; answerStyle 0 puts it on the left and the
				// right character on the right, which matches choice.
				String wrong = line[0].substring(err, err + 1);
				assertEquals(ans == 0 ? wrong : line[2], text(a, R.id.stv_left));
				assertEquals(ans == 0 ? line[2] : wrong, text(a, R.id.stv_right));
			} else {
				// judge style: the miswritten word must be judged with the right button, the right one with the left
				assertEquals(ans == 0 ? line[0] : right, text(a, R.id.gk_board));
				assertEquals(a.getString(R.string.tip_judge), text(a, R.id.tv_tip));
			}
			// A right click raises the streak, shows the answer panel with the corrected word and
			// moves the level on at once, before the next word is waited for.
			choice(a, true).performClick();
			assertEquals(n, a.passedCount);
			assertEquals(View.VISIBLE, a.findViewById(R.id.ll_answer).getVisibility());
			assertEquals(right, text(a, R.id.tv_answer));
			assertEquals(n + 1, LevelProgress.getInstance().level);
			assertTrue(waitFor(() -> a.answered));
			assertEquals("连对：" + n, text(a, R.id.tv_game_correct));
		}
		assertTrue(styles[0] && styles[1]);
	}

	@Test
	public void wrongChoiceEndsGameAndPanelButtons() throws Exception {
		GameActivity a = startGame();
		// the hint button opens the panel as passed; replay goes back to the same word
		a.findViewById(R.id.btn_hint).performClick();
		assertEquals(a.getString(R.string.finishtitle), text(a, R.id.tv_title));
		a.findViewById(R.id.btn_replay).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_game_content).getVisibility());
		// The level is still 1, so the hint and the replay did not move it on.
		assertEquals(1, LevelProgress.getInstance().level);
		choice(a, true).performClick();
		assertTrue(waitFor(() -> a.answered));
		// level 2: 迫不急待|2|及
		choice(a, false).performClick();
		assertEquals(a.getString(R.string.overtitle), text(a, R.id.tv_title));
		assertEquals(View.GONE, a.findViewById(R.id.ll_game_content).getVisibility());
		// After the loss, the four value views show the right word of level 2, one character each.
		int[] values = { R.id.tv_value1, R.id.tv_value2, R.id.tv_value3, R.id.tv_value4 };
		String shown = "迫不及待";
		for (int k = 0; k < 4; k++) {
			assertEquals(shown.substring(k, k + 1), text(a, values[k]));
		}
		assertEquals(1, LevelProgress.getInstance().clickCount);

		a.findViewById(R.id.btn_replay).performClick();
		assertEquals(0, a.passedCount);
		assertEquals("连对：0", text(a, R.id.tv_game_correct));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_game_content).getVisibility());
		assertTrue(waitFor(() -> a.answered));

		choice(a, false).performClick();
		a.findViewById(R.id.btn_caiguan).performClick();
		assertEquals(GuankaActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void resultScreenButtons() {
		GameResultActivity r = Robolectric.buildActivity(GameResultActivity.class).setup().get();
		r.findViewById(R.id.btn_result_caiguan).performClick();
		assertEquals(GuankaActivity.class.getName(),
				shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		assertTrue(r.isFinishing());
		for (int id : new int[] { R.id.btn_result_exit, R.id.btn_result_close }) {
			// Each button gets a fresh screen, since every click here finishes the screen it is
			// on.
			GameResultActivity other = Robolectric.buildActivity(GameResultActivity.class).setup().get();
			other.findViewById(id).performClick();
			assertNull(shadowOf(other).getNextStartedActivity());
			assertTrue(other.isFinishing());
		}
	}
}
