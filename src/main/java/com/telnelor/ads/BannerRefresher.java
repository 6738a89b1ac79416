/*
 * While the controller's refreshing flag is true, each run shows a new banner and reposts the
 * controller's refreshTask for 60 seconds later. Once the flag is false, the chain stops at the
 * next run.
 */
package com.telnelor.ads;

import com.telnelor.tingmusic.ShareApplication;

final class BannerRefresher implements Runnable {
	final AdController controller;

	BannerRefresher(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if(controller.refreshing) {
			controller.showBanner();
			ShareApplication.mainHandler.postDelayed(controller.refreshTask,60 * 1000);
		}
	}
}
