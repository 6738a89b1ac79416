/* Stand-in for the GDT ad SDK's interstitial listener: the two callbacks the app overrides. */
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {
	public abstract void onNoAD(int errorCode);

	public abstract void onADReceive();
}
