/*
 * A task callback that clears the GameMusicActivity loading flag, stores the result as the current
 * GameData question, then asks the activity to show it.
 */
package com.telnelor.tingmusic.activity;

import com.telnelor.common.task.TaskCallback;
import com.telnelor.tingmusic.data.GameData;

final class GameDataCallback extends TaskCallback {

	final GameMusicActivity activity;
	
	GameDataCallback (GameMusicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object data) {
		activity.loading = false;
		activity.question = (GameData) data;
		activity.showQuestion();
	}
}
