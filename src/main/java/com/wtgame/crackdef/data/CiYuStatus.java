/*
 * Holds the current word and this round's random game style and answer side, and gives the tip
 * text for that style.
 */
package com.wtgame.crackdef.data;

import java.util.Random;

/**
 * 当前词语和本题的玩法.
 * gameStyle 0: 两个图片按钮判断对错; gameStyle 1: 两个按钮分别是错字和正确的字.
 * answerStyle 0: 右边按钮是正确答案; answerStyle 1: 左边按钮是正确答案.
 */
public class CiYuStatus {

	private final String tip0;
	private final String tip1;
	private final Random random = new Random();

	public CiYuInfo ciYuInfo;
	public int gameStyle;
	public int answerStyle;

	public CiYuStatus(String tip0, String tip1) {
		this.tip0 = tip0;
		this.tip1 = tip1;
	}

	/** 随机选玩法和正确答案所在的一边 */
	public void generateGameConfig() {
		// nextInt(2) returns 0 or 1, so each style and each side is equally likely.
		gameStyle = random.nextInt(2);
		answerStyle = random.nextInt(2);
	}

	public String getTip() {
		// Any style other than 0 gets tip1.
		return gameStyle == 0 ? tip0 : tip1;
	}
}
