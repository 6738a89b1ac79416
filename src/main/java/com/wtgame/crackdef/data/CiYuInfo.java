package com.wtgame.crackdef.data;

/**
 * 一个词语: 显示的字 (含错字), 错字的下标, 正确的字.
 */
public class CiYuInfo {

	/** 显示的每个字, 错字也在其中 */
	public String[] ciyu;

	/** 错字的下标 */
	public int[] errorIndexs;

	/** 正确的字 */
	public String rightChar;
}
