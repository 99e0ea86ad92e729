// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.audio.sound;

/** A sound's playing and looping state; no sound is made. */
public class Sound {
	private boolean mPlaying;
	private boolean mLooping;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}
}
