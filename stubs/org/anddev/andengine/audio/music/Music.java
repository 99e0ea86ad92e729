// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.audio.music;

/** A music's playing, looping and position state; no sound is made. */
public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private int mPosition;

	/**
	 * Position stays put while playing, unlike AndEngine's Music, whose MediaPlayer moves it on.
	 */
	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPosition = pMilliseconds;
	}

	public int getCurrentPosition() {
		return this.mPosition;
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
