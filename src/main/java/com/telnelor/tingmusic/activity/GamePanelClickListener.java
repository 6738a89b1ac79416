/*
 * Handles clicks from the game panel. Quit makes the GameMusicActivity reload the current
 * question, and next moves it to the following question. Both then hide the panel, and clicks from
 * any other view id are ignored.
 */
package com.telnelor.tingmusic.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.telnelor.tingmusic.R;

public final class GamePanelClickListener implements OnClickListener {
	GameMusicActivity activity;
	View panel;
	boolean panelOpen = false;
	String resultFormat;
	Button nextButton;
	Button replayButton;
	TextView levelText;
	TextView answerText;
	
	public GamePanelClickListener(GameMusicActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * panel must be assigned before a quit or next click arrives, because this class never sets
	 * it.
	 */
	private void hidePanel() {
		panelOpen = false;
		panel.setVisibility(View.GONE);
	}
	
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_game_quit:
			activity.reloadQuestion();
			hidePanel();
			break;
		case R.id.btn_game_next:
			activity.nextQuestion();
			hidePanel();
			break;
		}
	}
}
