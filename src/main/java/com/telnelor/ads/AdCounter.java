/*
 * Holds one private static counter and nothing else.
 */
package com.telnelor.ads;

public final class AdCounter {
	private static int counter = 0;
}
