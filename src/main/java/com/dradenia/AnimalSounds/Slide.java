/*
 * Pairs a picture resource id with the sound resource id played for it.
 */
package com.dradenia.AnimalSounds;

public class Slide {
	
	private int slideId;
	private int soundId;
	
	public Slide(int slideId, int soundId) {
		this.slideId = slideId;
		this.soundId = soundId;
	}
	
	public int getSlideId() {
		return slideId;
	}
	
	public int getSoundId() {
		return soundId;
	}
}
