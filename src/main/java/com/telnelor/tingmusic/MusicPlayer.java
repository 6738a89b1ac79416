/*
 * Plays one track at a time from raw bytes. play writes the bytes to a file, on external storage
 * when mounted or else in the app cache, and plays it through a reused MediaPlayer. If MediaPlayer
 * setup or start throws, play releases it and loads the file into a SoundPool shared by all
 * players, with a delayed task that reports the track finished. The listener hears of a finished
 * track from the completion callback or the delayed task, or at once when data is null or an Error
 * is thrown.
 */
package com.telnelor.tingmusic;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;

import com.telnelor.util.FileUtil;
import com.telnelor.util.Logger;

import java.io.File;

/**
 * 音乐播放对象
 * 
 * */
public final class MusicPlayer {

	private Context context;

	private MediaPlayer mediaPlayer;

	PlayListener listener;

	/**
	 * MediaPlayer 失败后是否改用 SoundPool 播放
	 * */
	boolean fallbackActive = false;

	public MusicPlayer(Context context, PlayListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Every play overwrites the same file name, so the file from an earlier play is replaced.
	 */
	private String writeToCache(byte[] data) {
		File tempFile = new File(context.getCacheDir(), "music_play.mp3");
		FileUtil.writeBytes(data, tempFile.getAbsolutePath());
		return tempFile.getAbsolutePath();
	}

	private String writeToStorage(byte[] data) {
		String state = Environment.getExternalStorageState();
		// The folder is made on first use; if it can't be made or the write leaves no file, the
		// cache is used instead.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File file = new File(Environment.getExternalStorageDirectory(), "wtkingmusic");
			if (!file.exists()) {
				file.mkdirs();
			}

			if (file.isDirectory() && file.exists()) {
				File tempFile = new File(file, "music_play.mp3");
				FileUtil.writeBytes(data, tempFile.getAbsolutePath());
				if (tempFile.exists()) {
					return tempFile.getAbsolutePath();
				}
			}
		}

		return writeToCache(data);
	}

	private void releaseSoundPool() {
		// fallbackActive is not cleared here, so once a fallback has happened each later stop or
		// release drops whatever shared holder exists, including one made by another player.
		if (fallbackActive) {
			if (sharedHolder != null) {
				SoundPoolHolder holder = sharedHolder;
				holder.context = null;
				holder.soundPool.release();
				holder.soundPool = null;
				sharedHolder = null;
			}
		}
	}

	public final void stop() {
		// Cancels a finish report that has not fired yet, so a stopped fallback track isn't
		// reported as finished.
		ShareApplication.mainHandler.removeCallbacks(fallbackTask);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// reset keeps the MediaPlayer for reuse by the next play, unlike release.
			mediaPlayer.reset();
		}
		releaseSoundPool();
	}

	/**
	 * One holder for all players, made on the first fallback and dropped by releaseSoundPool.
	 */
	static SoundPoolHolder sharedHolder = null;

	/** The pending report of a fallback play, removed when a stop or the next play comes first. */
	private Runnable fallbackTask;

	public final void play(final byte[] data, String musicId) {
		// A pending report for the previous track is removed before the new track starts.
		ShareApplication.mainHandler.removeCallbacks(fallbackTask);
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String mTmpFile = null;
		try {
			// The previous track is stopped and the player reset before new data is written.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}

			mediaPlayer.reset();
			mTmpFile = writeToStorage(data);

			// Null data is reported finished at once without playing; the write before this check
			// still runs.
			if (data == null) {
				if (listener != null) {
					listener.onTrackFinished(musicId);
				}
				return;
			}
			// The completion listener carries this musicId, so the listener hears which track
			// ended.
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, musicId));
			mediaPlayer.setDataSource(mTmpFile);
			mediaPlayer.prepare();
			mediaPlayer.setVolume(1, 1);
			mediaPlayer.setLooping(false);
			mediaPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
			// The player is released and dropped, so the next play creates a fresh MediaPlayer.
			mediaPlayer.release();
			mediaPlayer = null;

			if(sharedHolder == null) {
				sharedHolder = new SoundPoolHolder(ShareApplication.getInstance());
			}

			fallbackActive = true;
			SoundPoolHolder holder = sharedHolder;
			try {
				// A sound from an earlier fallback is unloaded first, so the pool holds only the
				// latest clip.
				if (holder.loadedSoundId != -1) {
					holder.soundPool.unload(holder.loadedSoundId);
				}
				// Volume is the music stream's current level over its maximum, e.g. 7 of 15 gives
				// about 0.47 for both channels.
				float volume = (float) holder.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
						/ holder.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// Loading is asynchronous; SoundLoadListener starts playback once this id has
				// loaded.
				holder.loadedSoundId = holder.soundPool.load(mTmpFile, 1);
				holder.soundPool.setOnLoadCompleteListener(new SoundLoadListener(holder, volume));
				Logger.debug("", "======playMusic=====:");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			// After 9000 ms the track is reported finished, whatever the clip's length, unless stop
			// or the next play comes first.
			fallbackTask = new FallbackRunnable(this, musicId);
			ShareApplication.mainHandler.postDelayed(fallbackTask, 9000);

		} catch (Error e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onTrackFinished(musicId);
			}
		}
	}

	public final void release() {
		// Unlike stop, release frees the MediaPlayer, so the next play creates a new one.
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();

			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaPlayer = null;
		}
		releaseSoundPool();
	}

}
