/*
 * Draws five copies of the cloud image that drift together across the view. They share one
 * infinite, linear translate animation that moves them 1000 pixels right over 20 seconds with a
 * fixed 10-pixel downward offset. Each copy is placed relative to a baseline left of the view, so
 * the group starts off screen. The drawing method redraws all five and then invalidates the view,
 * which requests the next frame.
 */
package com.dradenia.AnimalSounds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class CloudView extends View {
	
	private AnimateDrawable drawableA;
	private AnimateDrawable drawableB;
	private AnimateDrawable drawableC;
	private AnimateDrawable drawableD;
	private AnimateDrawable drawableE;
	
	public CloudView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		// Create our animation.
		Animation animation = new TranslateAnimation(0.0f, 1000.0f, 10.0f, 10.0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(20000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.initialize(10, 10, 10, 10);
		
		// Negative so the clouds start left of the visible area; for example drawableC spans x
		// -240 to -160.
		int baseLineX = -300;
		
		// Overlapping bounds make the five images read as one cluster, and the shared animation
		// keeps their layout fixed while they move.
		drawableA = createAnimateDrawable(context, animation, baseLineX, 30, baseLineX + 60, 70);
		drawableB = createAnimateDrawable(context, animation, baseLineX + 40, 30, baseLineX + 90, 70);
		drawableC = createAnimateDrawable(context, animation, baseLineX + 60, 0, baseLineX + 140, 85);
		drawableD = createAnimateDrawable(context, animation, baseLineX + 100, 20, baseLineX + 160, 80);
		drawableE = createAnimateDrawable(context, animation, baseLineX + 130, 30, baseLineX + 190, 80);
		
		// One start call drives every drawable, because all of them hold the same animation.
		animation.startNow();
	}
	
	private AnimateDrawable createAnimateDrawable(Context context, Animation animation, 
			int x1, int y1, int x2, int y2)
	{
		Drawable cloud = context.getResources().getDrawable(R.drawable.cloud);
		cloud.setBounds(new Rect(x1, y1, x2, y2));
		return new AnimateDrawable(cloud, animation);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		drawableA.draw(canvas);
		drawableB.draw(canvas);
		drawableC.draw(canvas);
		drawableD.draw(canvas);
		drawableE.draw(canvas);
		// Asks for another frame at once, which keeps the animation running.
		invalidate();
	}
}
