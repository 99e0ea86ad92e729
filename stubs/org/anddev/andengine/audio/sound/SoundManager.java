// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.audio.sound;

/** No audio device here: the manager only stands for the engine's. */
public class SoundManager {
}
