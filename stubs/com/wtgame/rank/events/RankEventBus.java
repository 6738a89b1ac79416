/* Stand-in for the rank service's event bus: keeps the last reported RankUpdateEvent for RankActivity. */
package com.wtgame.rank.events;

import com.wtgame.rank.app.RankUpdateEvent;

public final class RankEventBus {
	private static RankUpdateEvent lastUpdate;

	public static void post(Object event) {
		if (event instanceof RankUpdateEvent) {
			lastUpdate = (RankUpdateEvent) event;
		}
	}

	/** The last reported event, or null when none was reported. */
	public static RankUpdateEvent lastUpdate() {
		return lastUpdate;
	}
}
