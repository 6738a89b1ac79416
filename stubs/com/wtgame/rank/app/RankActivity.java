/* Stand-in for the rank service's rank screen: shows the last count reported through RankEventBus. */
package com.wtgame.rank.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wtgame.rank.events.RankEventBus;

public class RankActivity extends Activity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, RankActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		RankUpdateEvent last = RankEventBus.lastUpdate();
		text.setText(last != null ? "Reported score: " + last.count : "No score reported yet");
		setContentView(text);
	}
}
