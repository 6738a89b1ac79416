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
		activity.titleGrid.setItem(pos, text, null);
		activity.choiceGrid.clearItem(index);
		if(activity.choiceGrid.hasError()) {
			activity.choiceGrid.clearError();
		}
	}
}
