// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public class Layer extends Entity implements ILayer {
	private final ArrayList<IEntity> mEntities = new ArrayList<>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();

	@Override
	public void addEntity(IEntity pEntity) {
		mEntities.add(pEntity);
	}

	@Override
	public boolean removeEntity(IEntity pEntity) {
		return mEntities.remove(pEntity);
	}

	@Override
	public int getEntityCount() {
		return mEntities.size();
	}

	@Override
	public IEntity getEntity(int pIndex) {
		return mEntities.get(pIndex);
	}

	@Override
	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	@Override
	public ArrayList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for(int i = 0; i < mEntities.size(); i++) {
			mEntities.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
