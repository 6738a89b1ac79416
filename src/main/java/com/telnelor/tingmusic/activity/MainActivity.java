/*
 * Shows the home screen. onCreate passes the rank, level and level-select views to a crack
 * listener's handleGameLogic. It then posts a version check to the server at most once a day,
 * sends an AdProvider event whose reply lands in UserInfoCallback, and resets the ad interval.
 * Last, it schedules showAd two seconds later. onResume shows the saved level and starts the pulse
 * on the entry image, and onPause stops it.
 */
package com.telnelor.tingmusic.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import game.crack.core.impl.CrackManager;
import com.telnelor.ads.AdController;
import com.telnelor.common.json.JsonBase;
import com.telnelor.common.event.EventBus;
import com.telnelor.util.DateUtils;
import com.telnelor.util.HttpClient;
import com.telnelor.tingmusic.AppPrefs;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.ShareApplication;
import com.telnelor.tingmusic.net.AdProvider;
import com.wtgame.crackdef.T2GameCrackListener;
import com.wtgame.rank.app.RankActivity;

import org.json.JSONException;

public class MainActivity extends AdBaseActivity implements OnClickListener{

	@Override
	public void onClick(View v) {
		// The level text and its layout both open the game at the saved level. The rank and
		// level-select buttons each start their own activity.
		switch(v.getId()) {
		case R.id.btn_rukoujifen:
			RankActivity.start(this);
			break;
		case R.id.tv_guanqia:
		case R.id.ll_guanqia:
			GameMusicActivity.launch(this, gameConfig.level);
			break;
		case R.id.btn_caiguan:
			GuankaActivity.start(this);
			break;
		}
	}
	
	LevelProgress gameConfig;
	TextView countText;
	String countFormat;
	private T2GameCrackListener crackListener;
	private PulseAnimator pulseAnimator;
	String hintText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		crackListener = CrackManager.createListener(this);
		View caiguanLayout = findViewById(R.id.ll_caiguan);
		crackListener.handleGameLogic(this, findViewById(R.id.btn_rukoujifen),
				caiguanLayout.findViewById(R.id.ll_guanqia),
				caiguanLayout.findViewById(R.id.btn_caiguan));
		
		countText = findViewById(R.id.tv_guanqia);
		countText.setOnClickListener(this);
		countFormat = getString(R.string.levelfmt);
		hintText = getString(R.string.indexmsg);
		gameConfig = LevelProgress.getInstance();
		// On a valid reply the listener stores today's yyyyMMdd date under vsr_c_update, which is
		// the value the check below compares against.
		UpdateResponseListener r = new UpdateResponseListener(this);
		try {
			// check for a new version at most once a day
			String date = AppPrefs.getStoredValue("vsr_c_update");
			// Both sides use yyyyMMdd, so the request is skipped only when the stored value equals
			// today's date. Any other stored value sends it.
			if(!DateUtils.formatNow("yyyyMMdd").equals(date))
			    HttpClient.post("http://" + HttpClient.server() + "/actg2/?type=102", new JsonBase().toJson().toString(), r);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The ad configuration fetched by this event is stored in UserInfoCallback.onResult.
		EventBus.getInstance().post(new AdProvider(new UserInfoCallback(this)));
		AdController.resetInterval();
		pulseAnimator = new PulseAnimator(findViewById(R.id.img_ruokou));
		// The ad appears two seconds after creation, through DelayedShowRunnable on the main
		// handler.
		ShareApplication.mainHandler.postDelayed(new DelayedShowRunnable(this), 2000);
	}
	
	@Override
	protected void onPause() {
		// Stopping the pulse before super.onPause removes its pending post, so no pulse runs while
		// the screen is paused.
		pulseAnimator.stop();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// gameConfig.level is read on every resume, so the label follows progress saved while
		// other screens were in front.
		countText.setText(String.format(countFormat, String.valueOf(gameConfig.level)));
		pulseAnimator.start();
	}
}
