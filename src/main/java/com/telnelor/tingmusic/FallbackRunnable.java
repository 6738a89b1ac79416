/*
 * Delayed task that reports a track as finished to the player's listener, doing nothing when no
 * listener is set.
 */
package com.telnelor.tingmusic;

final class FallbackRunnable implements Runnable {
	final MusicPlayer owner;
	final String mId;

	FallbackRunnable(MusicPlayer owner, String musicId) {
		this.owner = owner;
		this.mId = musicId;
	}

	@Override
	public final void run() {
		if(this.owner.listener == null) {
			return;
		}
		this.owner.listener.onTrackFinished(this.mId);
	}
}
