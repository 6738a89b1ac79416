/*
 * Handles a tap on a filled answer cell. While loading, the tap is ignored. Otherwise the letter
 * goes back to its candidate cell, the answer cell is blanked, and any flash is stopped.
 */
package com.telnelor.tingmusic.activity;

import com.telnelor.view.GameInputListener;

final class AnswerUndoListener implements GameInputListener {

	final GameMusicActivity activity;
	
	AnswerUndoListener (GameMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInput(int index, String text, Object arg) {
		if(activity.loading) return;
		// arg is the candidate index that CandidateInputListener stored through setCell(pos,
		// input, index); a null arg would fail on unboxing.
		int pos = (Integer) arg;
		activity.candidateGrid.setCell(pos, text, null);
		activity.answerGrid.blankCell(index);
		if(activity.answerGrid.isFlashing()) {
			activity.answerGrid.stopFlash();
		}
	}
}
