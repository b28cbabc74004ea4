/*
 * Checks what AnimalView paints when its surface is created by handing it a proxy holder whose
 * canvas draws into a 300 by 250 bitmap, then sampling two pixels. Native graphics mode makes the
 * bitmap hold real pixel values.
 */
package com.dradenia.AnimalSounds;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimalViewTest {

	@Test
	public void surfaceCreatedPaintsRedWithTheCloudAt100x100() {
		AnimalView view = new AnimalView(Robolectric.buildActivity(AnimalSoundsActivity.class).setup().get());
		Bitmap bitmap = Bitmap.createBitmap(300, 250, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Stands in for the device's surface: the canvas it hands out draws into the bitmap.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
		view.surfaceCreated(holder);
		// The pixel at (50, 50) lies above and left of the cloud's 100,100 corner, so it must be
		// the red fill; (150, 130) lies past that corner and must carry the cloud's colour.
		assertEquals(Color.RED, bitmap.getPixel(50, 50));
		assertEquals(0xFFCFD8E3, bitmap.getPixel(150, 130));
	}
}
