package com.nordelio.games.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * AndEngine's PhysicsFactory with the bike's own bodies.
 */
public class PhysicsFactory extends org.anddev.andengine.extension.physics.box2d.PhysicsFactory {
	/**
	 * Pixel sizes are divided by this to give Box2D metres: a 64-pixel width at a ratio of 32
	 * gives a half-width w of 1.
	 */
	private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

	/** the bike body: a triangle on the sprite's bottom edge, its apex at the top centre */
	public static Body createTriangleBody(PhysicsWorld pPhysicsWorld, IShape pShape,
			BodyType pBodyType, FixtureDef pFixtureDef) {
		float w = pShape.getWidth() / 2 / RATIO;
		float h = pShape.getHeight() / 2 / RATIO;
		// Vertices are relative to the shape's centre, where createPolygonBody places the body.
		return createPolygonBody(pPhysicsWorld, pShape, new Vector2[] {
				new Vector2(-w, h), new Vector2(w, h), new Vector2(0, -h) }, pBodyType, pFixtureDef);
	}

	/** the rider: a box of the sprite's size times pScale at the sprite's centre */
	public static Body createRiderBoxBody(PhysicsWorld pPhysicsWorld, IShape pShape,
			BodyType pBodyType, FixtureDef pFixtureDef, float pScale) {
		// For example, pScale 0.5 on a 40x60 sprite gives a 20x30 box.
		float w = pShape.getWidth() * pScale / 2 / RATIO;
		float h = pShape.getHeight() * pScale / 2 / RATIO;
		return createPolygonBody(pPhysicsWorld, pShape, new Vector2[] {
				new Vector2(-w, -h), new Vector2(w, -h), new Vector2(w, h), new Vector2(-w, h) },
				pBodyType, pFixtureDef);
	}
}
