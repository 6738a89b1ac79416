/*
 * Draws the rotating image through a mask bitmap stretched over the whole view, so the image shows
 * only inside the mask's shape while the mask itself stays still. Masking applies only when a mask
 * is set and the drawable is a BitmapDrawable; otherwise drawing is unchanged.
 */
package com.telnelor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class XModeImageView extends RotateImageView
{	
	/** 画笔 */
	Paint maskPaint;
	/** 遮罩位图 */
	private Bitmap maskBitmap;
	/** picture bitmap paint */
	Paint bitmapPaint;
	/** 矩形 */
	Rect dstRect;

	public XModeImageView(Context context)
	{
		super(context);
		initPaints();
	}

	public XModeImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints();
	}

	public XModeImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints()
	{
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dstRect = new Rect();
		// With DST_ATOP, the result takes the mask's alpha: the image shows where the mask is
		// opaque, and the mask's own colour fills spots where the image is transparent.
		PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setDither(true);
		maskPaint.setXfermode(mode);
		bitmapPaint.setDither(true);
	}

	public final void setMask(Bitmap mask)
	{
		this.maskBitmap = mask;
	}

	@Override
	public void draw(Canvas canvas)
	{
		Drawable drawable = getDrawable();
		if ((maskBitmap == null) || !(drawable instanceof BitmapDrawable))
		{
			super.draw(canvas);
			return;
		}
		int saved;
		int w = getWidth();
		int h = getHeight();
		Rect dst = dstRect;
		// An offscreen layer confines the blend to this view's pixels; without it, the mask would
		// also combine with whatever lies beneath the view.
		saved = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
		dst.set(0, 0, w, h);
		super.draw(canvas);
		// Drawn after super.draw, so it is not rotated, and it is stretched to fill the view's
		// full bounds.
		canvas.drawBitmap(maskBitmap, null, dst, maskPaint);
		canvas.restoreToCount(saved);
	}

}
