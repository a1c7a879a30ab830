/*
 * Draws a bitmap translated by left/top and scaled by scale. init centers the bitmap, action pans
 * it by finger deltas, and isShouldZoom rescales it about the view center.
 */
package com.dranevel.zatoufadaquan.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ImageWatchActivity 的预览：按显示比例画出图片，单指拖动；缩放由界面算好后交给 isShouldZoom
 */
public class ImageWatchView extends View {

	private Bitmap bitmap;
	private float scale = 1.0f;
	// 图片左上角在视图中的位置
	private float left, top;
	private int width, height;
	private float lastX, lastY;

	public ImageWatchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 图片居中显示，scale 为显示比例
	public void init(Bitmap bitmap, int width, int height, float scale) {
		this.bitmap = bitmap;
		this.scale = scale;
		this.width = width;
		this.height = height;
		// Centering example: in a 1000-wide view, a 400-pixel-wide bitmap at scale 1.5 is 600
		// wide, so left = 200.
		left = (width - bitmap.getWidth() * scale) / 2;
		top = (height - bitmap.getHeight() * scale) / 2;
		invalidate();
	}

	// 视图中点在缩放后图片上的横坐标
	public float getMiddleX() {
		return width / 2f - left;
	}

	public float getMiddleY() {
		return height / 2f - top;
	}

	/**
	 * 图片短边不小于 50 像素时按新比例显示（中点不动）并返回它，否则返回 -1
	 */
	public float isShouldZoom(float newScale) {
		// Example: a 100x40 bitmap at newScale 1.2 has a short side of 48, below 50, so -1 is
		// returned and nothing changes.
		if (Math.min(bitmap.getWidth(), bitmap.getHeight()) * newScale < 50)
			return -1;
		// The view center stays fixed because its offset into the image scales by newScale/scale.
		// Width 1000, left 200, scale 1, newScale 2: the middle 300 becomes 600, so left = 500 -
		// 600 = -100.
		left = width / 2f - getMiddleX() * newScale / scale;
		top = height / 2f - getMiddleY() * newScale / scale;
		scale = newScale;
		invalidate();
		return newScale;
	}

	// 单指拖动
	public void action(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			left += event.getX() - lastX;
			top += event.getY() - lastY;
			invalidate();
		}
		// The last position is updated on every event, including down, so the first move measures
		// from where the finger landed.
		lastX = event.getX();
		lastY = event.getY();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null || bitmap.isRecycled())
			return;
		canvas.save();
		canvas.translate(left, top);
		canvas.scale(scale, scale);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.restore();
	}
}
