/*
 * Callback for when the player is done with a track, given by its id.
 */
package com.telnelor.tingmusic;

public interface PlayListener {
	/**
	 * 当前指定的音乐播放完成..
	 * 
	 * */
	void onTrackFinished(String musicId);
}
