/* Stand-in for the GDT ad SDK's banner size: only the size the app uses. */
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
