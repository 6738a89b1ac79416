/*
 * Application object that sets up shared app state on startup. It stores itself as the global
 * instance, creates the main-thread Handler, reads version and channel codes, and works out which
 * process it runs in to attach the matching component. It then loads the ad config and fills in a
 * default. Other classes reach the context, handler and ad flags through its static members, which
 * are unset until onCreate has run.
 */
package com.telnelor.tingmusic;

import lib.startup.core.init.Bootstrap;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.telnelor.ad.AdConfig;
import com.telnelor.common.AppComponent;
import com.telnelor.common.AppRuntime;
import com.telnelor.common.ComponentFactory;
import com.telnelor.common.ProcessType;
import com.telnelor.common.ProcessUtil;
import com.telnelor.service.ServiceLauncher;
import com.telnelor.service.ServiceType;
import com.telnelor.tingmusic.ads.AdProvider;
import com.telnelor.util.Logger;

/**
 * 分享组件的应用级别对象
 * 
 * */
public class ShareApplication extends Application {

	private static ShareApplication instance;

	public static Handler mainHandler;
	public static int versionCode = 1;

	public static int channelCode = 100;
	public static int sdkVersion = 0;

	public static AdConfig adConfig;

	/**
	 * Only acts when adOpen is 0 or less. The new value is chosen by comparing the clock with a
	 * fixed millisecond timestamp, and only the later branch calls AdProvider.update. adConfig
	 * must already be loaded, as onCreate does just before calling this.
	 */
	public static void applyAdDefaults() {
		if(!adConfig.isAdOpen()) {
			long now = System.currentTimeMillis();
			if (now > 1446804498182L) {
				adConfig.adOpen = 12300;
				AdProvider.update();
			} else {
				adConfig.adOpen = 0x0008;
			}
		}
	}

	/**
	 * Returns false until the config is loaded; with adOpen 12300, isAdFlagSet(8) is true because
	 * 12300 & 8 is 8.
	 */
	public static boolean isAdFlagSet(int flag) {
		if (adConfig == null) {
			return false;
		}
		return adConfig.hasFlag(flag);
	}

	public static boolean isAdOpen() {
		if (adConfig == null) {
			return false;
		}
		return adConfig.isAdOpen();
	}

	private AppComponent appComponent;

	public static ShareApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Bootstrap.init(this);

		instance = this;
		// Created in onCreate, so it posts to the main thread's looper.
		mainHandler = new Handler();
		// Any lookup failure, including missing meta-data, leaves the defaults of 1 and 100 for
		// whichever codes weren't read yet.
		try {
			sdkVersion = Build.VERSION.SDK_INT;
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			channelCode = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData.getInt("apk_chanel");
			Logger.debug("APP", "Version-Code:" + versionCode + ":" + channelCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		/**
		 * 初始化进程类型..
		 * */
		String locatePrefix = getApplicationInfo().processName;
		String currentProcess = ProcessUtil.getProcessName(this);
		ProcessType runType = ProcessType.UNKNOWN;
		// A process name equal to the package process is the UI process; the known suffixes pick
		// other types, and any other name stays UNKNOWN.
		if (currentProcess.equals(locatePrefix)) {
			runType = ProcessType.UI;
		} else {
			if (currentProcess.equals(locatePrefix + ":core")) {
				runType = ProcessType.CORE;
			} else if (currentProcess.equals(locatePrefix + ":asr")) {
				runType = ProcessType.ASR;
			} else if (currentProcess.equals(locatePrefix + ":remote")) {
				runType = ProcessType.LOCATION;
			} else if (currentProcess.equals(locatePrefix + ":guessonlinejiumi")) {
				runType = ProcessType.JUMI;
			}
		}
		AppRuntime.processType = runType;
		ComponentFactory factory = new ComponentFactory();
		appComponent = factory.create(runType);
		// The factory may return no component for a type; attach is then skipped.
		if (appComponent != null) {
			appComponent.attach(this);
		}

		ServiceLauncher.launch(ServiceType.Package);
		// The config is loaded after the services start and before applyAdDefaults, which
		// dereferences it.
		adConfig = AdProvider.loadConfig();
		applyAdDefaults();
	}

}
