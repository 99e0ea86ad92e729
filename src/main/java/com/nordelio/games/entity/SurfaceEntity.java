/*
 * Builds static Box2D edges outlining either an axis-aligned rectangle or a right triangle for the
 * bike to ride on. The constructor only records geometry and flags. createSurface creates the
 * lines and one static body per edge, and destoryBody removes them, doing nothing if createSurface
 * never ran.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class SurfaceEntity {
	public float surFacePX;
	public float surFacePY;
	public Line[] surFaceLine;
	public PhysicsWorld physicsWorld;
	public Body[] surfaceBody;
	public float density = 0.0f;
	public float elasticity = 0.0f;
	public float friction = 0.003f;
	public float width;
	public float height;
	public FixtureDef objectFixtureDef = null;
	public boolean mIsAngle = false;
	public boolean mIsLeftAngle = false;
	public GameScene mScene;
	public boolean mEnableMove = false; 
	public SurfaceEntity(PhysicsWorld pPhysicsWorld,float pX,float pY,float pWidth,float pHeight,float pDensity,float pElasticity,float pFriction,GameScene pScene,boolean pIsAngle,boolean pIsLeftAngle,boolean pEnableMove) {
		physicsWorld = pPhysicsWorld;
		density = pDensity;
		elasticity = pElasticity;
		friction = pFriction;
		surFacePX = pX;
		surFacePY = pY;
		width = pWidth;
		height = pHeight;
		mScene = pScene;
		mIsAngle = pIsAngle;
		mIsLeftAngle = pIsLeftAngle;
		mEnableMove = pEnableMove;
	}
	/**
	 * Friction is scaled to 39% of the argument, so 0.5 becomes 0.195. Negative inputs fall back
	 * to 0.09 elasticity or 0.01 friction, and density is 0 for these static bodies.
	 */
	public void createSurface(float pElasticity,float pFriction){
		elasticity = pElasticity;
		friction = pFriction * 0.39f;
		if (elasticity < 0) {
			elasticity = 0.09f;
		}
		if (friction < 0) {
			friction = 0.01f;
		}
		objectFixtureDef = PhysicsFactory.createFixtureDef(0, elasticity, friction);
		// Group -2 differs from the bike's group -1, so these edges still collide with every bike
		// fixture.
		objectFixtureDef.filter.groupIndex = -2;
		if (!mIsAngle) {
			// Edges run left, top, right, bottom from the top-left corner (pX,pY), with the bottom
			// edge at pY + height.
			surFaceLine = new Line[4];	
			surFaceLine[0] = new Line(surFacePX, surFacePY, surFacePX, surFacePY + height);
			surFaceLine[1] = new Line(surFacePX, surFacePY, surFacePX + width  , surFacePY);
			surFaceLine[2] = new Line(surFacePX + width, surFacePY, surFacePX + width, surFacePY + height);
			surFaceLine[3] = new Line(surFacePX , surFacePY + height, surFacePX + width  , surFacePY + height);		
		}else {
			surFaceLine = new Line[3];
			// The left variant has a bottom edge, a slope rising from bottom-left to top-right,
			// and the right side. The other variant has the left side, a bottom edge, and a slope
			// falling from top-left to bottom-right.
			if (mIsLeftAngle) {
				surFaceLine[0] = new Line(surFacePX, surFacePY + height, surFacePX + width, surFacePY + height);
				surFaceLine[1] = new Line(surFacePX, surFacePY + height, surFacePX + width, surFacePY);
				surFaceLine[2] = new Line(surFacePX + width, surFacePY, surFacePX + width, surFacePY + height);
			}else {
				surFaceLine[0] = new Line(surFacePX, surFacePY, surFacePX, surFacePY + height);
				surFaceLine[1] = new Line(surFacePX, surFacePY + height, surFacePX +width, surFacePY + height);
				surFaceLine[2] = new Line(surFacePX, surFacePY, surFacePX + width , surFacePY + height);	
			}		
		}
		surfaceBody = new Body[surFaceLine.length];
		for (int i = 0; i < surFaceLine.length; i++) {
			surfaceBody[i] = PhysicsFactory.createLineBody(physicsWorld, surFaceLine[i],objectFixtureDef);
			surfaceBody[i].setType(BodyDef.BodyType.StaticBody);
			//矩形底边标记为 "6"，其余边为 "5"
			if (surFaceLine.length > 3 && (i == 3)) {
				surfaceBody[i].setUserData("6");
			}else {
				surfaceBody[i].setUserData("5");	
			}
			
		}
	}
	public void destoryBody(PhysicsWorld pPhysicsWorld){		
		if (surfaceBody != null) {
			// surfaceBody has the same length as surFaceLine, so this loop covers each body made.
			for (int i = 0; i < surFaceLine.length; i++) {
				pPhysicsWorld.destroyBody(surfaceBody[i]);
			}
		}
	}
}
