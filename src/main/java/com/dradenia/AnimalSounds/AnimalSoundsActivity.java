/*
 * Runs a full-screen, landscape slideshow of animals in which the central button shows the current
 * picture and plays its sound when tapped. The left and right buttons step through a fixed list
 * that wraps at both ends. Every tap gives a short vibration, but only while the vibrator handle
 * is held: it is fetched on start or resume and dropped on pause or stop. The slide list and the
 * index into it are the shared state that every navigation and playback method reads.
 */
package com.dradenia.AnimalSounds;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;

public class AnimalSoundsActivity extends Activity {
	
	/**
	 * Null while the activity is paused or stopped, so vibrate() does nothing in those states.
	 */
	private Vibrator vibrator;
	ArrayList<Slide> slides = new ArrayList<Slide>();
	/**
	 * Position in slides of the slide on screen, kept within 0 to size minus 1 by
	 * maintainIndexBounds().
	 */
	int currentIndex = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Window features must be requested before setContentView(), so these calls stay ahead of
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        						WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.main);
		// Order matters: the buttons must exist and slides must be filled before displaySlide()
		// reads slides.get(currentIndex).
		setupButtons();
		setupSlides();
		displaySlide();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    start();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    start();
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    stop();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    stop();
	}
	
	/**
	 * Both onStart and onResume call this, so the handle is simply fetched again each time.
	 */
	private void start() {
	    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}
		
	private void stop() {
		if (vibrator != null) {
			vibrator = null;
		}
	}
	
	/**
	 * Order here is the order the arrows walk through, and index 0 is the first slide shown. Each
	 * pair links a picture resource to a sound resource.
	 */
	private void setupSlides() {
		slides.add(new Slide(R.drawable.ape, R.raw.ape));
		slides.add(new Slide(R.drawable.bird, R.raw.birds));
		slides.add(new Slide(R.drawable.cat, R.raw.cat));
		slides.add(new Slide(R.drawable.cow, R.raw.cow));
		slides.add(new Slide(R.drawable.dog, R.raw.dog));
		slides.add(new Slide(R.drawable.elephant1, R.raw.elephanttrump));
		slides.add(new Slide(R.drawable.frog, R.raw.frog));
		slides.add(new Slide(R.drawable.horse, R.raw.horse));
		slides.add(new Slide(R.drawable.lamb, R.raw.lamb));
		slides.add(new Slide(R.drawable.lion, R.raw.lion));
		slides.add(new Slide(R.drawable.pig, R.raw.pig));
		slides.add(new Slide(R.drawable.rooster, R.raw.rooster));
		slides.add(new Slide(R.drawable.tiger, R.raw.tiger));
		slides.add(new Slide(R.drawable.wolf, R.raw.wolf));
	}
	
	private void setupButtons() {

		Button leftButton = findViewById(R.id.leftButton);
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				goToPreviousSlide();
			}
		});

		Button animalButton = findViewById(R.id.animalButton);
		animalButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				playAnimalSound();
			}
		});
		
		Button rightButton = findViewById(R.id.rightButton);
		rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				goToNextSlide();
			}
		});
	}
	
	/**
	 * A new player is created on every tap and releases itself when playback ends, so taps in
	 * quick succession give overlapping sounds.
	 */
	private void playAnimalSound() {
		vibrate();
		MediaPlayer mp = MediaPlayer.create(this, slides.get(currentIndex).getSoundId());
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}
	
	private void goToPreviousSlide() {
		vibrate();
		currentIndex--;
		maintainIndexBounds();
		displaySlide();
	}
	
	private void goToNextSlide() {
		vibrate();
		currentIndex++;
		maintainIndexBounds();
		displaySlide();
	}
	
	/**
	 * Wraps the index at either end: with 14 slides, stepping back from 0 gives -1, which becomes
	 * 13, and stepping forward from 13 gives 14, which becomes 0.
	 */
	private void maintainIndexBounds() {
		if(currentIndex < 0) {
			currentIndex = slides.size() - 1;
		}
		else if(currentIndex >= slides.size()) {
			currentIndex = 0;
		}
	}
	
	/**
	 * The picture is drawn as the sound button's background, so tapping the picture plays its
	 * sound.
	 */
	private void displaySlide() {
		Button animalButton = findViewById(R.id.animalButton);
		animalButton.setBackgroundResource(slides.get(currentIndex).getSlideId());
	}
	
	private void vibrate() {
		if (vibrator != null) {
			vibrator.vibrate(50);
		}
	}
}
