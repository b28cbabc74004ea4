/*
 * A surface view that paints its content once, when the surface is created. It locks the canvas,
 * fills it red through the margin-offset rectangle helper, draws a cloud bitmap at 100,100 and
 * posts the frame. Drawing helpers shift every coordinate inward by a fixed margin. The stored
 * width and height are recomputed as the view size minus both margins on creation and on every
 * change.
 */
package com.dradenia.AnimalSounds;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AnimalView extends SurfaceView implements SurfaceHolder.Callback {
	private Activity activity;
	private Paint paint;
	private static final int margin = 20;
	/**
	 * Twice margin, taken off both sides of each dimension.
	 */
	private static final int doubleMargin = 40;
	private int width;
	private int height;

	public AnimalView(Activity activity) {
		super(activity);
		this.activity = activity;
		
		paint = new Paint();
		
		getHolder().addCallback(this);
		
		setFocusable(true);
		setKeepScreenOn(true);
		
		this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.RED);
		// The rectangle is shifted by the margin, so it covers 20,20 to width+20,height+20, which
		// reaches past the view edges.
		fillRect(canvas, 0, 0, getWidth(), getHeight(), Color.RED);
	}
	
	private void fillRect(Canvas canvas, int left, int top, int right, int bottom, int color) {
		paint.setColor(color);
		Rect rectangle = createRect(left, top, right, bottom);
		canvas.drawRect(rectangle, paint);
	}
	
	private void fillCircle(Canvas canvas, int x, int y, float radius, int color) {
		paint.setColor(color);
		canvas.drawCircle(getX(x), getY(y), radius, paint);
	}

	private Rect createRect(int left, int top, int right, int bottom) {
		Rect rectangle = new Rect();
		rectangle.set(getX(left), getY(top), getX(right), getY(bottom));
		return rectangle;
	}
	
	/**
	 * Converts a content coordinate to a view coordinate: content 0 is view 20.
	 */
	private int getX(int x) {
		return x + margin;
	}

	private int getY(int y) {
		return y + margin;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		updateDimensions();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		updateDimensions();
		
		// The canvas stays locked until unlockCanvasAndPost below, which shows the finished frame.
		Canvas c = holder.lockCanvas(null);
		onDraw(c);
		
		Bitmap cloud = BitmapFactory.decodeResource(getResources(), R.drawable.cloud);
		
		c.drawBitmap(cloud, 100, 100, paint);
		
		holder.unlockCanvasAndPost(c);
	}
	
	private void updateDimensions() {
		// For an 800 by 480 view this gives 760 by 440.
		width = getWidth() - doubleMargin;
		height = getHeight() - doubleMargin;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	

}
