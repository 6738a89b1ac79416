/*
 * Moves a tapped candidate into the first blank answer cell. Once no blank cell is left, it checks
 * the answer. A correct answer raises the score when the game is not unlocked and then opens the
 * result panel; a wrong one flashes the grid.
 */
package com.telnelor.tingmusic.activity;

import com.telnelor.view.GameInputListener;

final class CandidateInputListener implements GameInputListener {

	final GameMusicActivity activity;

	CandidateInputListener(GameMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInput(int index, String input, Object arg) {
		if(activity.loading) return;
		int pos = activity.answerGrid.findBlankCell();
		// findBlankCell returns a negative value when every cell is filled, so further input only
		// flashes the grid.
		if(pos < 0) {
			activity.answerGrid.startFlash();
			return;
		}
		activity.candidateGrid.hideCell(index);
		// The candidate index is stored as the tag so an undo can restore that exact candidate.
		activity.answerGrid.setCell(pos, input, index);
		// answer is complete once no empty slot is left
		if(activity.answerGrid.findBlankCell() >= 0)
		    return;
		if(activity.question.answer.equals(activity.answerGrid.getText())) {
		    if(!activity.gameState.isUnlocked()) {
				activity.gameState.incrementClick();
				activity.updateScoreText();
		    }
		    activity.showResultPanel();
		} else {
			activity.answerGrid.startFlash();
		}
	}
}
