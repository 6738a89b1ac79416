/*
 * Draws a row of page-indicator bitmaps centred horizontally, with the one at selectedIndex using
 * the selected bitmap. Tapping near an indicator reports its index to PageSelectListener. The view
 * measures itself to the bitmap height plus padding, and draws nothing until both bitmaps are set
 * and count is at least 2.
 */
package com.telnelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 小标记的Item
 */
public class IndicatorImageView extends ImageView
{
	/** 数量 */
	private int count;
	/** 选中的下标 */
	private int selectedIndex = 0;
	/** 间隔 */
	private int spacing = 0;
	/** 背景图片 */
	private Bitmap normalBitmap;
	/** 选中图片 */
	private Bitmap selectedBitmap;
	/** 指示监听 */
	private PageSelectListener indicatorListener;

	/**
	 * 构造函数
	 * @param context
	 */
	public IndicatorImageView(Context context)
	{
		super(context);
		setClickable(true);
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public IndicatorImageView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        setClickable(true);
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     * @param defStyle
     */
    public IndicatorImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setClickable(true);
    }
    
    /**
     * 设置数量
     * @param count
     */
    public final void setCount(int count)
    {
        this.count = count;
        // Below 2, onDraw draws nothing.
        invalidate();
    }

    /**
     * 设置图片
     * @param normal
     * @param selected
     */
    public final void setBitmaps(Bitmap normal, Bitmap selected)
    {
        this.normalBitmap = normal;
        this.selectedBitmap = selected;
        // Asks for a new measure because the measured height follows the normal bitmap's height.
        requestLayout();
    }

    public final void setIndicatorListener(PageSelectListener listener)
    {
        indicatorListener = listener;
    }

    public final void setSpacing(int spacing)
    {
        // Does not invalidate; the new spacing is used by the next draw and the next tap.
        this.spacing = spacing;
    }

    public final void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
        // Only redraws; the listener is not told.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(normalBitmap == null || selectedBitmap == null || count < 2)
        {
            return;
        }
        int viewWidth = this.getWidth();
        int bmpWidth = normalBitmap.getWidth();
        int totalTailSpace = (count - 1) * spacing;
        // The row starts where the total width is centred; a 300-wide view with 5 bitmaps 20 wide
        // and spacing 10 gives (300 − 140) / 2 = 80, then 110, 140, 170, 200.
        int x = (viewWidth - (count * bmpWidth + totalTailSpace)) / 2;
        // Padding sets only the top; left and right padding play no part in the centring.
        int y = getPaddingTop();
        for(int i = 0; i < count; i++)
        {
            if(selectedIndex == i)
            {
                canvas.drawBitmap(selectedBitmap, x, y, null);
            }
            else
            {
                canvas.drawBitmap(normalBitmap, x, y, null);
            }
            x += bmpWidth + spacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if(normalBitmap == null || selectedBitmap == null)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = normalBitmap.getHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(w, h);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Without the normal bitmap or a listener, touches get normal ImageView handling.
        if(normalBitmap == null || indicatorListener == null)
        {
            return super.onTouchEvent(event);
        }
        switch(event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            {
                float x = event.getX();
                int viewWidth = getWidth();
                int bmpWidth = normalBitmap.getWidth();
                int indicatorWidth = count * bmpWidth + (count - 1) * spacing;
                int tapW = spacing >> 1;
                // Each hit zone is bitmapWidth + spacing wide and starts half a gap before its
                // bitmap; with the numbers above the zones are (75,105], (105,135] and so on, so x
                // = 120 selects index 1.
                int beginPos =(viewWidth - indicatorWidth) / 2 - tapW;
                int endPos;
                int per = bmpWidth + spacing;
                for(int i = 0; i < count; i++)
                {
                    endPos = beginPos + per;
                    if(x > beginPos && x <= endPos)
                    {
                        // Only reports the index; the caller updates the highlight through
                        // setSelectedIndex.
                        indicatorListener.onPageSelect(i);
                        break;
                    }
                    beginPos = endPos;
                }
            }
            break;
        }
        invalidate();
        // All events are consumed once the listener is set, whether or not a tap lands on an
        // indicator.
        return true;
    }
}
