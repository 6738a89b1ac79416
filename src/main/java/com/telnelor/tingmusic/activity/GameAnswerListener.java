package com.telnelor.tingmusic.activity;

import com.telnelor.view.GameInputListener;

final class GameAnswerListener implements GameInputListener {

	final GameMusicActivity activity;

	GameAnswerListener(GameMusicActivity gameCrackActivity) {
		activity = gameCrackActivity;
	}

	@Override
	public final void onInput(int tag, String input, Object arg) {
		if(activity.loading) return;
		int pos = activity.choiceGrid.findBlankCell();
		if(pos < 0) {
			activity.choiceGrid.startFlash();
			return;
		}
		activity.titleGrid.hideCell(tag);
		activity.choiceGrid.setCell(pos, input, tag);
		// answer is complete once no empty slot is left
		if(activity.choiceGrid.findBlankCell() >= 0)
		    return;
		if(activity.question.answer.equals(activity.choiceGrid.getText())) {
		    if(!activity.gameState.isUnlocked()) {
				activity.gameState.incrementClick();
				activity.updateScoreText();
		    }
		    activity.showResultPanel();
		} else {
			activity.choiceGrid.startFlash();
		}
	}
}
