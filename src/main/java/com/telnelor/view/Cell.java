package com.telnelor.view;

import android.graphics.RectF;

/**
 * 答案输入框的单元格
 */
final class Cell
{
	/** 所属的输入框 */
	final GeziAnswerView owner;
	/** 下标 */
	int index;
	/** 文字 */
	String text;
	/** 附带数据 */
	Object tag;
	/** 是否隐藏 */
	boolean hidden;
	/** 是否空白 */
	boolean blank;
	/** 选中状态 */
	CellState state = CellState.UnSelected;
	/** 绘制区域 */
	final RectF bounds = new RectF();
	/** 文字坐标 */
	float textX, textY;

	Cell(GeziAnswerView owner)
	{
		this.owner = owner;
	}

	/**
	 * 清除隐藏、空白、附带数据和选中状态
	 */
	void reset()
	{
		hidden = false;
		blank = false;
		tag = null;
		state = CellState.UnSelected;
	}
}
