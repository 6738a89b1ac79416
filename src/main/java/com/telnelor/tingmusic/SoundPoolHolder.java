/*
 * Groups the shared fallback SoundPool with its audio manager and the id of the clip last loaded
 * into it, where -1 means none.
 */
package com.telnelor.tingmusic;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 音乐播放中的播放体....
 * 
 * */
@SuppressWarnings("deprecation")
public final class SoundPoolHolder {
	Context context;
	SoundPool soundPool;
	int loadedSoundId = -1;
	AudioManager audioManager;

	public SoundPoolHolder(Context context) {
		this.context = context;
		// Up to 4 streams on the music stream; this constructor is deprecated, hence the
		// suppression.
		this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

}
