package com.telnelor.tingmusic.data;

/**
 * 一关猜歌的数据
 */
public class GameData {

	/** 歌名 */
	public String answer;

	/** 3 x 7 格的 21 个候选字, 含歌名的全部字 */
	public String choices;

	/** 图片 */
	public byte[] picture;

	/** 歌曲片段 */
	public byte[] music;
}
