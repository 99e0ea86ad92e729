// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ILayer[] mLayers;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private IBackground mBackground = new ColorBackground(0, 0, 0);
	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene(int pLayerCount) {
		mLayers = new ILayer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			mLayers[i] = new Layer();
		}
	}

	public ILayer getLayer(int pIndex) {
		return mLayers[pIndex];
	}

	public ILayer getTopLayer() {
		return mLayers[mLayers.length - 1];
	}

	public ILayer getBottomLayer() {
		return mLayers[0];
	}

	public int getLayerCount() {
		return mLayers.length;
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public IBackground getBackground() {
		return mBackground;
	}

	public void setBackground(IBackground pBackground) {
		mBackground = pBackground;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	/** The draw flag is kept for the callers only; a modal-update child pauses this scene. */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	/** Clears the child scene and takes this scene off its parent. */
	public void back() {
		clearChildScene();
		if(mParentScene != null) {
			mParentScene.clearChildScene();
			mParentScene = null;
		}
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** Touch areas are not bound: every event goes to the areas under it. */
	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		Scene childScene = mChildScene;
		if(childScene != null && mChildSceneModalUpdate) {
			childScene.onUpdate(pSecondsElapsed);
			return;
		}
		for(int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		mBackground.onUpdate(pSecondsElapsed);
		for(ILayer layer : mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene first, then the areas under the touch (top layer first, scene areas last), then the listener. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene childScene = mChildScene;
		if(childScene != null) {
			if(childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if(mChildSceneModalTouch) {
				return false;
			}
		}
		for(int i = mLayers.length - 1; i >= 0; i--) {
			if(onAreasTouched(mLayers[i].getTouchAreas(), pSceneTouchEvent)) {
				return true;
			}
		}
		return onAreasTouched(mTouchAreas, pSceneTouchEvent)
				|| mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean onAreasTouched(ArrayList<ITouchArea> pTouchAreas, TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		ITouchArea[] touchAreas = pTouchAreas.toArray(new ITouchArea[pTouchAreas.size()]);
		for(int i = touchAreas.length - 1; i >= 0; i--) {
			ITouchArea area = touchAreas[i];
			if(area.contains(x, y)) {
				boolean isShape = area instanceof IShape;
				// Local coordinates here only subtract the shape's position, and any other area
				// gets scene coordinates; AndEngine also undoes the shape's rotation and scale.
				if(area.onAreaTouched(pSceneTouchEvent, isShape ? x - ((IShape) area).getX() : x, isShape ? y - ((IShape) area).getY() : y)) {
					return true;
				}
			}
		}
		return false;
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
