package com.telnelor.tingmusic.activity;

import com.telnelor.tingmusic.PlayListener;

final class GameStateListener implements PlayListener {
	final GameMusicActivity activity;
	
	GameStateListener(GameMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTrackFinished(String track) {
		if (activity.pictureShown) {
			if (GameMusicActivity.keyForLevel(activity.gameState.level).equals(track)) {
				activity.pictureShown = false;
				activity.updatePictureVisibility();
			}
		}
	}
}
