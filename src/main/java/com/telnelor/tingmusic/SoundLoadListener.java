/*
 * Starts fallback playback once the SoundPool has finished loading the clip.
 */
package com.telnelor.tingmusic;

import android.media.SoundPool;

import com.telnelor.util.Logger;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final SoundPoolHolder holder;
	final float volume;

	SoundLoadListener(SoundPoolHolder holder, float volume) {
		this.holder = holder;
		this.volume = volume;
	}

	public final void onLoadComplete(SoundPool soundPool, int soundId, int status) {
		Logger.debug("", "======playMusic=====onCompletion:" + status + ";" + soundId
				+ holder.loadedSoundId);
		// Plays only when the load succeeded (status 0) and the id is the holder's latest, so a
		// late finish of an older load is ignored. Playback uses priority 1, no loop and normal
		// rate.
		if (soundId == holder.loadedSoundId && status == 0) {
			soundPool.play(holder.loadedSoundId, volume, volume, 1, 0, 1.0f);
		}
	}
}
