package com.telnelor.tingmusic.activity;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.TextView;

import com.telnelor.common.util.ViewUtils;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.view.GameKing;
import com.wtgame.crackdef.data.CiYuInfo;

/**
 * Builds the end-of-round panel on first use, then shows it with pass or fail details.
 */
public final class GameResultPanel implements OnClickListener {
	/**
	 * Guards the one-time inflation. A ViewStub can be inflated only once, so later calls to show
	 * reuse panelView and the listeners already set.
	 */
	private boolean initialized = false;
	GameActivity activity;
	View contentView;
	ViewStub panelStub;
	View panelView;
	TextView titleView;
	TextView infoView;
	TextView progressView;
	/**
	 * There are exactly four slots, so any word beyond the fourth in CiYuInfo.ciyu is never
	 * displayed.
	 */
	TextView[] answerViews = new TextView[4];
	View exitView;
	View levelView;
	View replayView;
	/**
	 * Holds the outcome of the last show call. onClick reads it to decide whether replay also
	 * restarts the game.
	 */
	private boolean passed;

	public GameResultPanel(GameActivity activity) {
		this.activity = activity;
	}

	/**
	 * Fills the panel and then calls onGameOver. Views are looked up on the first call, so later
	 * calls only swap visibility and text.
	 */
	public final void show(CiYuInfo ciYu, boolean passed) {
		if (!initialized) {
			initialized = true;
			contentView = activity.findViewById(R.id.ll_game_content);
			
			panelStub = activity.findViewById(R.id.vs_game_end);
			panelView = panelStub.inflate();
			
			View fanhuicaiguanLayout = panelView.findViewById(R.id.ll_caiguan);
			exitView = fanhuicaiguanLayout.findViewById(R.id.btn_exit);
			levelView = fanhuicaiguanLayout.findViewById(R.id.btn_caiguan);
			replayView = fanhuicaiguanLayout.findViewById(R.id.btn_replay);
			
			exitView.setOnClickListener(this);
			levelView.setOnClickListener(this);
			replayView.setOnClickListener(this);
			
			titleView = panelView.findViewById(R.id.tv_title);
			infoView = panelView.findViewById(R.id.tv_time);
			progressView = panelView.findViewById(R.id.tv_get_progress);
			
			View valueLayout = panelView.findViewById(R.id.ll_value);
			answerViews[0] = valueLayout.findViewById(R.id.tv_value1);
			answerViews[1] = valueLayout.findViewById(R.id.tv_value2);
			answerViews[2] = valueLayout.findViewById(R.id.tv_value3);
			answerViews[3] = valueLayout.findViewById(R.id.tv_value4);
		}
		if(!passed)
			LevelProgress.getInstance().updateClickCount(activity.passedCount);
		this.passed = passed;
		contentView.setVisibility(View.GONE);
		panelView.setVisibility(View.VISIBLE);
		if(passed) {
			titleView.setText(R.string.finishtitle);
		} else {
			titleView.setText(R.string.overtitle);
		}
		// The score line uses the activity's clickCount, and the progress line uses its
		// passedCount, each through the format string the activity holds.
		infoView.setText(String.format(
				activity.scoreFormat, activity.gameState.clickCount));
		progressView.setText(String.format(
				activity.correctFormat, activity.passedCount));
		String[] texts = ciYu.ciyu;
		int[] errorIndexes = ciYu.errorIndexs;
		int count = texts.length;
		// on failure show the words, with the wrong positions replaced by the right character
		for (int i = 0; i < 4; i++) {
			// Example: with three words and passed false, slots 0 to 2 are shown and slot 3 is
			// hidden. With passed true, all four slots are hidden.
			if (i < count && !passed) {
		        ViewUtils.setVisibility(answerViews[i], View.VISIBLE);
		        // Correct positions keep their own word in yellow on the nine_colour_bg drawable.
		        // Positions listed in errorIndexs switch to white text on yellow and show
		        // rightChar.
		        if (!GameKing.isErrorIndex(errorIndexes, i)) {
		    		answerViews[i].setBackgroundResource(R.drawable.nine_colour_bg);
		    		answerViews[i].setTextColor(activity.getResources().getColor(R.color.common_text_yellow));
		    		answerViews[i].setText(texts[i]);
		        } else {
		    		answerViews[i].setBackgroundResource(R.color.common_text_yellow);
		    		answerViews[i].setTextColor(Color.WHITE);
		    		answerViews[i].setText(ciYu.rightChar);
		        }
			} else {
				ViewUtils.setVisibility(answerViews[i], View.GONE);
			}
		}
        
        // Reached on both pass and failure, after the panel is filled.
        activity.onGameOver();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_replay:
		    // After a pass, replay only swaps the panel back for the content. After a failure it
		    // also calls restart.
		    if(passed) {
		    	contentView.setVisibility(View.VISIBLE);
		    	panelView.setVisibility(View.GONE);
		    } else {
		    	contentView.setVisibility(View.VISIBLE);
		    	panelView.setVisibility(View.GONE);
	            activity.restart();
		    }
			break;
		case R.id.btn_caiguan:
			// Opens the level list and finishes this activity, so the game is not left underneath
			// it.
			GuankaActivity.start(activity);
			activity.finish();
			break;
		case R.id.btn_exit:
			activity.finish();
			break;
		}
	}
}
