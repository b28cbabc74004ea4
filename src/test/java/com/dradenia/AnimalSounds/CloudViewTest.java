/*
 * Checks that the activity's cloud view moves its clouds rightward by rendering the view into a
 * bitmap and finding the rightmost painted column. Idling the main looper advances the animation
 * clock, so each render after an idle shows a later point of the animation.
 */
package com.dradenia.AnimalSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudViewTest {

	/** Returns the rightmost column that the clouds cover, or -1 when none shows. */
	private static int rightmostCloudColumn(View cloudView) {
		// A new bitmap is fully transparent, so any non-zero pixel was painted by the view; the
		// 800 width bounds how far right a cloud can be seen.
		Bitmap bitmap = Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888);
		cloudView.draw(new Canvas(bitmap));
		// Scanning columns from the right and stopping at the first painted pixel gives the
		// rightmost covered column.
		for (int x = bitmap.getWidth() - 1; x >= 0; x--) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != 0) {
					return x;
				}
			}
		}
		return -1;
	}

	@Test
	public void cloudsDriftRightIntoSight() {
		View cloudView = Robolectric.buildActivity(AnimalSoundsActivity.class).setup().get()
				.findViewById(R.id.cloudView);
		// Before any time passes no cloud has entered the bitmap.
		assertEquals(-1, rightmostCloudColumn(cloudView));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		int first = rightmostCloudColumn(cloudView);
		assertTrue(first > 0);
		// Five more seconds must push the rightmost covered column further right than after the
		// first five.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(rightmostCloudColumn(cloudView) > first);
	}
}
