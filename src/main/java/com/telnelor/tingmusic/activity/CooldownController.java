/*
 * Runs a 60-second cooldown on a button, its image and its label. start() records the trigger time
 * and calls refresh(). refresh() disables all three views and shows the seconds left, then
 * re-posts CooldownTickRunnable on the main handler until the minute has passed, when it
 * re-enables them and restores the freezehint text. stop() cancels only the pending tick.
 */
package com.telnelor.tingmusic.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.ShareApplication;

public final class CooldownController {
	private Handler handler;
	/**
	 * Static, so a cooldown started through one controller disables every controller in the
	 * process. It holds -1 until start() is first called.
	 */
	private static long lastTriggerTime = -1;
	private GameMusicActivity activity;
	private ImageView imageView;
	private View view;
	private TextView textView;
	private boolean enabled = true;
	private Runnable tickRunnable = new CooldownTickRunnable(this);
	private String enabledText;
	
	public CooldownController(GameMusicActivity activity, View button, 
			ImageView image, TextView text) {
		this.activity = activity;
		this.view = button;
		this.imageView = image;
		this.textView = text;
		this.enabledText = activity.getString(R.string.freezehint);
		this.handler = ShareApplication.mainHandler;
	}
	
	final void refresh() {
		// Removing the tick first keeps at most one tick pending, so repeated start, update or
		// tick calls never stack.
		handler.removeCallbacks(tickRunnable);
		if (Math.abs(SystemClock.uptimeMillis() - lastTriggerTime) < 60000L) {
			setButtonsEnabled(false);
			// Re-checks every 480 ms, about twice a second, so the seconds counter changes close
			// to each whole-second boundary.
			handler.postDelayed(tickRunnable, 480);
		} else {
			setButtonsEnabled(true);
		}
	}
	
	public final void update() {
		refresh();
	}
	
	private void setButtonsEnabled(boolean enabled) {
		this.enabled = enabled;
		view.setEnabled(enabled);
		imageView.setEnabled(enabled);
		textView.setEnabled(enabled);
		if(enabled) {
			textView.setText(enabledText);
		} else {
			// remaining cooldown in seconds
			long time = (60000L - (SystemClock.uptimeMillis() - lastTriggerTime)) / 1000;
			// Integer division truncates. For example, 15,300 ms since the trigger gives (60000 -
			// 15300) / 1000 = 44, shown as [44].
			textView.setText("[" + time + "]");
		}
	}

	/**
	 * Reports the state last applied by setButtonsEnabled. It is true before the first refresh.
	 */
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * The trigger time is kept, so a later update() resumes the countdown where the clock now
	 * stands.
	 */
	public final void stop() {
		handler.removeCallbacks(tickRunnable);
	}
	
	public final void start() {
		lastTriggerTime = SystemClock.uptimeMillis();
		refresh();
	}
}
