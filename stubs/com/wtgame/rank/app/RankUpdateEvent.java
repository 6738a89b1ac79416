/* Stand-in for the rank service's score event: carries the click count the game reports. */
package com.wtgame.rank.app;

public class RankUpdateEvent {
	public final int count;

	public RankUpdateEvent(int count) {
		this.count = count;
	}
}
