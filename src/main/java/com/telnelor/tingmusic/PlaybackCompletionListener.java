/*
 * MediaPlayer completion callback that reports the finished track's id to the owning player's
 * listener, then stops the player; the player is reset on the next play.
 */
package com.telnelor.tingmusic;

import android.media.MediaPlayer;

import com.telnelor.util.Logger;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicPlayer owner;
	final String mId;

	PlaybackCompletionListener(MusicPlayer owner, String musicId) {
		this.owner = owner;
		this.mId = musicId;
	}

	public final void onCompletion(MediaPlayer player) {
		if (this.owner.listener != null) {
			this.owner.listener.onTrackFinished(this.mId);
		}
		Logger.debug("MediaPlayerManager", "===========onCompletion:");
		player.stop();
	}
}
