/*
 * When a track finishes while the picture is shown, hides the picture only if that track is the
 * current level's key; any other finished track leaves it visible.
 */
package com.telnelor.tingmusic.activity;

import com.telnelor.tingmusic.PlayListener;

final class TrackFinishedListener implements PlayListener {
	final GameMusicActivity activity;
	
	TrackFinishedListener(GameMusicActivity activity) {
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
