// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.audio.sound;

/** A sound's playing, paused and looping state; no sound is made. */
public class Sound {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		if(this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		if(this.mPaused) {
			this.play();
		}
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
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
