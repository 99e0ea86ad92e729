// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface ILayer extends IEntity {
	void addEntity(IEntity pEntity);

	boolean removeEntity(IEntity pEntity);

	int getEntityCount();

	IEntity getEntity(int pIndex);

	void registerTouchArea(ITouchArea pTouchArea);

	ArrayList<ITouchArea> getTouchAreas();
}
