/*
 * Robolectric tests that drive the animal activity by clicking its buttons and checking what it
 * shows, plays and buzzes. JUnit makes a new test instance for each test, so each test gets its
 * own activity. Shown pictures are read back as the resource id the button background was loaded
 * from. Played sounds are caught through the shadow media player, whose provider or listener is
 * set before the first tap.
 */
package com.dradenia.AnimalSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AnimalSoundsActivityTest {

	/**
	 * setup() carries the activity through create, start and resume, so a test can later pause and
	 * resume it through this controller.
	 */
	private final ActivityController<AnimalSoundsActivity> controller =
			Robolectric.buildActivity(AnimalSoundsActivity.class).setup();
	private final AnimalSoundsActivity activity = controller.get();

	private void tap(int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	private int shownPicture() {
		// The shadow of the background drawable records the resource id it was loaded from, which
		// is compared with R.drawable ids.
		return shadowOf(activity.findViewById(R.id.animalButton).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsFullScreenLandscapeWindowWithFirstAnimal() {
		Window window = activity.getWindow();
		int flags = window.getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(activity.findViewById(R.id.cloudView) instanceof CloudView);
		assertEquals(R.drawable.ape, shownPicture());
	}

	@Test
	public void rightButtonStepsToNextAnimalAndWrapsFromLastToFirst() {
		tap(R.id.rightButton, 1);
		assertEquals(R.drawable.bird, shownPicture());
		// Starting on ape, one step gives bird and twelve more land on wolf, so the list holds
		// fourteen animals with ape first and wolf last.
		tap(R.id.rightButton, 12);
		assertEquals(R.drawable.wolf, shownPicture());
		tap(R.id.rightButton, 1);
		assertEquals(R.drawable.ape, shownPicture());
	}

	@Test
	public void leftButtonStepsBackAndWrapsFromFirstToLast() {
		// Stepping back from ape wraps to wolf, and one more step back gives tiger, the animal
		// before wolf.
		tap(R.id.leftButton, 1);
		assertEquals(R.drawable.wolf, shownPicture());
		tap(R.id.leftButton, 1);
		assertEquals(R.drawable.tiger, shownPicture());
	}

	@Test
	public void animalButtonPlaysTheShownAnimalsSound() {
		List<DataSource> played = new ArrayList<>();
		// Each data source handed to a player reaches this provider, so the list keeps the sounds
		// in the order they were asked for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
		tap(R.id.animalButton, 1);
		tap(R.id.rightButton, 1);
		tap(R.id.animalButton, 1);
		// Sounds are expected as android.resource URIs built from the package name and raw
		// resource id; the bird picture pairs with the raw resource named birds.
		String prefix = "android.resource://com.dradenia.AnimalSounds/";
		assertEquals(List.of(DataSource.toDataSource(prefix + R.raw.ape),
				DataSource.toDataSource(prefix + R.raw.birds)), played);
	}

	@Test
	public void eachPlayedSoundIsReleasedWhenItEnds() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Each sound reports a length of 300 ms and no preparation delay, so idling 400 ms lets
		// both finish; END state shows each player was released.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		tap(R.id.animalButton, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(2, players.size());
		for (ShadowMediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	@Test
	public void eachTapBuzzesOnlyWhileResumed() {
		// The shadow vibrator reports whether a buzz is running and how long the last one was
		// asked to last.
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		for (int id : new int[] {R.id.leftButton, R.id.animalButton, R.id.rightButton}) {
			tap(id, 1);
			assertTrue(vibrator.isVibrating());
			assertEquals(50, vibrator.getMilliseconds());
			// The buzz lasts 50 ms, so idling 100 ms lets it stop before the next button is tried.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertFalse(vibrator.isVibrating());
		}
		// While paused a tap must not buzz; after resume the same tap buzzes again.
		controller.pause();
		tap(R.id.rightButton, 1);
		assertFalse(vibrator.isVibrating());
		controller.resume();
		tap(R.id.rightButton, 1);
		assertTrue(vibrator.isVibrating());
	}
}
