package com.telnelor.tingmusic.activity;

import com.telnelor.view.GameInputListener;

final class GameRetryListener implements GameInputListener {

	final GameMusicActivity activity;
	
	GameRetryListener (GameMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInput(int index, String text, Object arg) {
		if(activity.loading) return;
		int pos = (Integer) arg;
		activity.titleGrid.setCell(pos, text, null);
		activity.choiceGrid.blankCell(index);
		if(activity.choiceGrid.isFlashing()) {
			activity.choiceGrid.stopFlash();
		}
	}
}
