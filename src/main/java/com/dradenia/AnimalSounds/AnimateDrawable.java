/*
 * Wraps one drawable and one animation; each draw call samples the animation on the shared
 * animation clock, so calling it from a repeating redraw shows the drawable moving.
 */
package com.dradenia.AnimalSounds;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * Draws a drawable moved by an animation's transformation at the current animation time.
 */
public class AnimateDrawable {
	
	private Drawable drawable;
	private Animation animation;
	private Transformation transformation = new Transformation();
	
	public AnimateDrawable(Drawable drawable, Animation animation) {
		this.drawable = drawable;
		this.animation = animation;
	}
	
	public void draw(Canvas canvas) {
		animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
		// Saving before the concat and restoring afterwards keeps the animation's matrix from
		// shifting anything drawn on this canvas later.
		int saveCount = canvas.save();
		canvas.concat(transformation.getMatrix());
		drawable.draw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
