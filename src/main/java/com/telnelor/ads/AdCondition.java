/*
 * A single check that decides whether an ad may be shown.
 */
package com.telnelor.ads;

public interface AdCondition {
	public boolean canShowAd();
}
