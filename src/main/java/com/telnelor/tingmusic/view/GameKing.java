/*
 * Puzzle board that renders a CiYuStatus's word as text. Error positions are replaced according to
 * the game style and the answer style.
 */
package com.telnelor.tingmusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wtgame.crackdef.data.CiYuInfo;
import com.wtgame.crackdef.data.CiYuStatus;

/**
 * 词语游戏的题板：显示当前的词语
 */
public class GameKing extends TextView
{
	public GameKing(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 显示词语。gameStyle 1 的错字位置显示为“?”待选；gameStyle 0 判断对错，
	 * answerStyle 0 显示错字（应选“错”），answerStyle 1 显示改正后的词（应选“对”）
	 */
	public void setStatus(CiYuStatus status)
	{
		CiYuInfo info = status.ciYuInfo;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < info.ciyu.length; i++)
		{
			// The gameStyle check comes first, so "?" wins over answerStyle. With ciyu [A,B,C,D],
			// errorIndexs [2] and rightChar X: gameStyle 1 gives "AB?D", gameStyle 0 with
			// answerStyle 1 gives "ABXD", and answerStyle 0 gives "ABCD".
			if (status.gameStyle == 1 && isErrorIndex(info.errorIndexs, i))
			{
				sb.append('?');
			}
			else if (status.answerStyle == 1 && isErrorIndex(info.errorIndexs, i))
			{
				sb.append(info.rightChar);
			}
			else
			{
				sb.append(info.ciyu[i]);
			}
		}
		setText(sb.toString());
	}

	/**
	 * 清空
	 */
	public void reset()
	{
		setText("");
	}

	/**
	 * i 是否是错字的位置之一
	 */
	public static boolean isErrorIndex(int[] indexes, int i)
	{
		// Linear scan, which is cheap because a word has only a few error indexes.
		for (int index : indexes)
		{
			if (index == i)
			{
				return true;
			}
		}
		return false;
	}
}
