package com.nordelio.games;

import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in Robolectric (its host here): builds the activity, steps its engine for one
 * second of frames and prints the scene that shows and the texts on it. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// setup() takes the activity through create, start and resume, so the engine holds its
		// first scene before any frame runs.
		Engine engine = Robolectric.buildActivity(F2FGameActivity.class).setup().get().getEngine();
		// 1000000000 / 60 gives 16666666 ns a frame, so 60 such frames come to just under one
		// second.
		for (int i = 0; i < 60; i++) {
			engine.onUpdate(1000000000L / 60);
		}
		Scene scene = engine.getScene();
		System.out.println("Scene: " + scene.getClass().getSimpleName());
		for (int i = 0; i < scene.getLayerCount(); i++) {
			ILayer layer = scene.getLayer(i);
			for (int j = 0; j < layer.getEntityCount(); j++) {
				// Only Text entities are printed, and any other entity on a layer is passed over.
				if (layer.getEntity(j) instanceof Text) {
					System.out.println("Text: " + ((Text) layer.getEntity(j)).getText());
				}
			}
		}
	}
}
