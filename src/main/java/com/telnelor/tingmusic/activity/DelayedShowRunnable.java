/*
 * A Runnable that calls showAd on its MainActivity. MainActivity posts it two seconds after
 * onCreate.
 */
package com.telnelor.tingmusic.activity;

final class DelayedShowRunnable implements Runnable {
	
	final MainActivity activity;
	
	DelayedShowRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showAd();
	}
}
