/*
 * Assembles a motorcycle rig in a Box2D world (chassis, rear wheel, front wheel and an animated
 * rider) and drives it from player input. The constructor only derives tuning values and fixture
 * definitions. createMotor must run before any control method, since those dereference the bodies
 * and joints it creates. Each physics step, the chassis connector keeps the explosion sprite on
 * the bike, feeds rotation scoring to the scene and scrolls the parallax background. setSpeededUp,
 * setSpeededDown and setStrength set wheel motor speed and torque or tilt the chassis, while
 * roleDie breaks the rig apart and needs setExplosion to have run first.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class RoleEntity {
	
	public BaseSprite mWheel1;
	public BaseSprite mWheel2;
	public BaseSprite mMotorcycle;
	public BaseAnimatedSprite rider;
	/**
	 * Stays null until setExplosion is called, and explsionBomb uses it without a check.
	 */
	public BaseAnimatedSprite explsion;
	//角色参数设定
	public Body mMotoBody;
	public Body mWheelBody1;
	public Body mWheelBody2;
	public Body roleBody;
	/**
	 * Revolute joints binding the rear (mMotor1) and front (mMotor2) wheels to the chassis;
	 * roleDie and destoryBody set them to null, which the control methods test for.
	 */
	public RevoluteJoint mMotor1;
	public RevoluteJoint mMotor2;
	/**
	 * Weld that holds the rider rigidly on the chassis until death.
	 */
	public WeldJoint mMotor3;
	public PrismaticJoint spring1;
	public PrismaticJoint spring2;

	
	public Rectangle bigAxle1;
	public Rectangle smallAxle1;
	public Rectangle bigAxle2;
	public Rectangle smallAxle2;
	public float mRate = 1.0f;
	public float mTagetRate = 1.0f;
	
	public float bigAxleWidth;
	public float smallAxleWidth;
	public float bigAxleHeight;
	public float smallAxleHeight;
	
	public boolean isDead = false;
	public float mAccelerationValue = 0;
	public float iniSpeedValue = 0;
	public float mMaxSpeed = 0;
	public float mForceValue = 0;
	public int mLayerIndex = 0;
	
	public int lifeNum = 1;
	public FixtureDef objectFixtureDef = null;
	/**
	 * Counts boost impulses in setSpeededUp; nothing here resets it, so at most five are applied
	 * per instance.
	 */
	private int nCountValue = 0;
	/**
	 * Size of each boost impulse along x, scaled in the constructor.
	 */
	private float speededValue = 50f;
	/**
	 * Reused for every impulse so setSpeededUp allocates no vector per call.
	 */
	private Vector2 forceVetor = new Vector2(0,0);
	int nCount = 0;
	//控制旋转监听器
	public float lastRotation = 0.0f;
	long animateTime = 100;
	private int standStatus = 0;//0 初始 1 站起 2 后仰 3 复位 4 死亡
	public PhysicsWorld physicsWorld;
	public GameScene mScene;
	public float PX;
	public float PY;
	
	public FixtureDef boxDef;
	public FixtureDef riderDef;
	
	public FixtureDef circleDefBehind;
	public FixtureDef circleDefFront;
	
	/**
	 * Example with pRate 1.0 and pMaxSpeed 10: mMaxSpeed is 37 and speededValue stays 50. With
	 * pRate 1.5 the large-rate branch applies: densityRate becomes 0.75, mMaxSpeed is 10 × 3.7 × 3
	 * = 111 and speededValue is 50 × 1.5 × 3.5 = 262.5.
	 */
	public RoleEntity(PhysicsWorld pPhysicsWorld,float pX,float pY,GameScene pScene,int pLayerIndex,float pRate,float pMaxSpeed,float pAccelerationValue,float pForceValue,float pDensity,float pElasticity,float pFrcition) {
		physicsWorld = pPhysicsWorld;
		PX = pX;
		PY = pY;
		mScene = pScene;
		mRate = pRate;
		mTagetRate = pRate;
		mAccelerationValue = pAccelerationValue * 2.45f;
		mMaxSpeed = pMaxSpeed * 3.7f;
		mForceValue = pForceValue * 3.7f;
		mLayerIndex = pLayerIndex;
		// Densities are divided by densityRate, so rate 1.0 leaves them unchanged, rate 0.5
		// doubles them, and any rate above 1.0 makes them a third heavier (1 / 0.75).
		float densityRate = mRate;
		speededValue = speededValue * mRate;
		if (mRate > 1.0f) {
			densityRate = 0.75f;
			mAccelerationValue = pAccelerationValue * 2.65f *3.0f;
			mMaxSpeed = pMaxSpeed * 3.7f *3.0f;
			mForceValue = pForceValue * 3.55f *3.0f;
			speededValue = speededValue * 3.5f;
		}
		boxDef = PhysicsFactory.createFixtureDef(pDensity * 1.5f/densityRate, 0, pFrcition);
		riderDef = PhysicsFactory.createFixtureDef(pDensity * 1.2f/densityRate, 0, 0.01f);
		
		// Wheels are far denser than the chassis (36.5 and 41.5 against 1.5 times pDensity), with
		// the front wheel slightly heavier than the rear.
		circleDefBehind = PhysicsFactory.createFixtureDef(pDensity * 36.5f/densityRate, pElasticity, pFrcition);
		circleDefFront = PhysicsFactory.createFixtureDef(pDensity * 41.5f/densityRate, pElasticity, pFrcition);
		objectFixtureDef = PhysicsFactory.createFixtureDef(40f, 0.2f, 0.2f);				
		bigAxleWidth = 30;
		bigAxleHeight = 50;
		smallAxleWidth = 20;
		smallAxleHeight = 50;
	}
	/**
	 * Creates sprites, bodies, connectors and joints in that order; the joints are initialized
	 * from the bodies' current world centres, so the bodies must exist and sit in place first.
	 */
	public void createMotor(TextureRegion pMotorcycleRes,TextureRegion pWheel,TiledTextureRegion pRole){
		// A shared negative group index means Box2D never lets these four fixtures collide with
		// one another, even though the joints set collideConnected; ground edges use group -2 and
		// still collide with them.
		boxDef.filter.groupIndex = -1;
		circleDefBehind.filter.groupIndex = -1;
		circleDefFront.filter.groupIndex = -1;
		riderDef.filter.groupIndex = -1;
		mMotorcycle = new BaseSprite(PX, PY - 1*mRate, mRate,pMotorcycleRes, false);
		// The rear wheel is centred near the chassis' left edge and the front wheel sits right of
		// the chassis centre, both lowered below the chassis top. Every offset is multiplied by
		// mRate so the layout keeps its proportions at any scale.
		mWheel1 = new BaseSprite(mMotorcycle.getX() - (pWheel.getWidth() * mRate)/2.0f + 3*mRate, (mMotorcycle.getY()+ pWheel.getHeight() * mRate/2.0f + 9.1f * mRate), mRate,pWheel.clone(), false);
		mWheel2 = new BaseSprite((mMotorcycle.getX() + mMotorcycle.getWidth()/2.0f + 0.6f * mRate + pWheel.getWidth() * mRate/2.0f), (mMotorcycle.getY()+ pWheel.getHeight() * mRate/2.0f + 9.5f * mRate), mRate,pWheel.clone(), false);
		
		mWheelBody1 = PhysicsFactory.createCircleBody(physicsWorld, mWheel1, BodyDef.BodyType.DynamicBody, circleDefBehind);
		mWheel1.setUpdatePhysics(false);
		//后轮标记
		mWheelBody1.setUserData("3");
		mScene.getTopLayer().addEntity(mWheel1);
		
		mWheelBody2 = PhysicsFactory.createCircleBody(physicsWorld, mWheel2, BodyDef.BodyType.DynamicBody, circleDefFront);
		mWheel2.setUpdatePhysics(false);
		//前轮标记
		mWheelBody2.setUserData("2");
		mScene.getTopLayer().addEntity(mWheel2);
		
		mMotoBody = PhysicsFactory.createTriangleBody(physicsWorld, mMotorcycle, BodyDef.BodyType.DynamicBody, boxDef);
		mMotorcycle.setUpdatePhysics(false);
		//车身标记
		mMotoBody.setUserData("1");
		mScene.getTopLayer().addEntity(mMotorcycle);
		
		// The rider is drawn at 0.82 of the bike scale, centred over the chassis and raised above
		// it before its body is built, so the body takes that position.
		rider = new BaseAnimatedSprite(0f, 0f, mRate * 0.82f, pRole, false);
		float riderPX = mMotorcycle.getX() + (mMotorcycle.getWidth() - rider.getWidth())/2.0f + 3.4f * mRate;
		float riderPY = mMotorcycle.getY() - 29.8f * mRate;
		rider.setPosition(riderPX, riderPY);
		// Tile 6 is the neutral pose that riderBackReset and roleDie also return to.
		rider.setCurrentTileIndex(6);
		mScene.getTopLayer().addEntity(rider);
		roleBody = PhysicsFactory.createRiderBoxBody(physicsWorld, rider, BodyDef.BodyType.DynamicBody, riderDef,0.45f);

		rider.setUpdatePhysics(false);
		//骑手标记
		roleBody.setUserData("0");
		// Only the chassis connector does extra per-step work; the other three just copy body
		// position and rotation to their sprites.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mMotorcycle, mMotoBody, true, true,false,false) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (explsion != null && mMotorcycle != null) {
					explsion.setPosition(mMotorcycle);
				}
				// Rotation scoring stops once dead, so tumbling after death adds no score.
				if (!isDead) {
					 getRotation();
				}
				if (!isDead&&mScene.behindWheelContact && mScene.frontWheelContact && rider.getCurrentTileIndex() != 6) {
				}
				if (!isDead && mScene.parallaxBackground != null) {
					mScene.parallaxBackground.setParallaxValue(mMotoBody.getPosition().x, 0);					 					 
				}
			}
		});	
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mWheel1, mWheelBody1, true, true,false,false) );
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mWheel2, mWheelBody2, true, true,false,false) );
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(rider, roleBody, true, true,false,false));
		
		
		// Rear hinge anchored at the rear wheel centre; its motor is enabled but gets speed and
		// torque only from the control methods.
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.initialize(mWheelBody1, mMotoBody, mWheelBody1.getWorldCenter());
		revoluteJointDef.collideConnected = true;
		revoluteJointDef.enableMotor = true;

		mMotor1 = (RevoluteJoint) physicsWorld.createJoint(revoluteJointDef);	
		
		RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
		revoluteJointDef2.initialize(mWheelBody2, mMotoBody, mWheelBody2.getWorldCenter());
		revoluteJointDef2.enableMotor = true;
		revoluteJointDef2.collideConnected = true;
		mMotor2 = (RevoluteJoint) physicsWorld.createJoint(revoluteJointDef2);
		
		WeldJointDef weldJointDef = new WeldJointDef();
		// Welded at the rider's centre, so the rider moves rigidly with the chassis until roleDie
		// destroys this joint.
		weldJointDef.initialize(roleBody, mMotoBody, roleBody.getWorldCenter());
		weldJointDef.collideConnected = true;
		mMotor3 = (WeldJoint) physicsWorld.createJoint(weldJointDef);

		// The baseline is taken after the rig is built so the starting tilt is not scored.
		setLasetRotation();
	}
	
	/**
	 * Runs once, guarded by isDead. Joints are destroyed and set to null first, so the control
	 * methods stop driving the wheels. The rider's welded body is then replaced by a plain box
	 * body with no joint, so the rider falls free of the bike.
	 */
	public void roleDie(){
		if (!isDead) {
			isDead = true;
			if (mMotor3 != null) {
				physicsWorld.destroyJoint(mMotor3);
				mMotor3 = null;
			}
			
			if (mMotor1 != null) {
				physicsWorld.destroyJoint(mMotor1);
				mMotor1 = null;
			}
			
			if (mMotor2 != null) {

				physicsWorld.destroyJoint(mMotor2);
				mMotor2 = null;	
			}
			rider.setCurrentTileIndex(6);
			PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(rider);				
			if (facePhysicsConnector != null) {						
				physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				physicsWorld.destroyBody(facePhysicsConnector.getBody());			
			}
			// Rotation is cleared before the replacement body is built so it starts from an
			// unrotated sprite.
			rider.setRotation(0);
			riderDie();
			roleBody = PhysicsFactory.createBoxBody(physicsWorld, rider, BodyDef.BodyType.DynamicBody, riderDef);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(rider, roleBody, true, true,false,false));
			explsionBomb();
		}
	}
	
	/**
	 * Does nothing when createMotor never ran. Each body is found through the connector registered
	 * for its sprite, and the connector is unregistered before the body is destroyed so no step
	 * reads a destroyed body. After roleDie, this finds the rider's replacement body.
	 */
	public void destoryBody(PhysicsWorld pPhysicsWorld){		
		if (mMotoBody != null) {
			//摧毁马达
			if (mMotor1 != null) {	
				pPhysicsWorld.destroyJoint(mMotor1);
				mMotor1 = null;
			}
			if (mMotor2 != null) {
				pPhysicsWorld.destroyJoint(mMotor2);
				mMotor2 = null;
			}
			if (mMotor3 != null) {
				physicsWorld.destroyJoint(mMotor3);
				mMotor3 = null;
			}
			PhysicsConnector facePhysicsConnector = pPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mMotorcycle);
			if (facePhysicsConnector != null) {
				pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			}
			facePhysicsConnector = pPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mWheel1);
			if (facePhysicsConnector != null) {
				pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			}
			facePhysicsConnector = pPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mWheel2);
			if (facePhysicsConnector != null) {
				pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			}
			facePhysicsConnector = pPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(rider);
			if (facePhysicsConnector != null) {
				pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			}
		}
	}
	
		/**
		 * Example at mRate 1.0 with mMaxSpeed 37: the rear motor gets −37π ≈ −116 rad/s and the
		 * front gets −34.4π ≈ −108. Passing false sets both speeds to 0 while torque stays set, so
		 * the motors hold the wheels still.
		 */
		public void setSpeededUp(boolean pIsSpeedUp){				
		if (!isDead && mMotor1 != null && mMotor2 != null) {
			// Boost: while a wheel touches ground and the chassis moves forward slower than 3.8,
			// an impulse of speededValue is added along x, at most five times over the entity's
			// life.
			if (nCountValue < 5 && (mScene.behindWheelContact || mScene.frontWheelContact) && pIsSpeedUp && (mMotoBody.getLinearVelocity().x < 3.8f) && (mMotoBody.getLinearVelocity().x >= 0f)) {
				mMotoBody.applyLinearImpulse(forceVetor.set(speededValue, 0), mMotoBody.getWorldCenter(), true);
				nCountValue++;
			}
			mMotor1.setMotorSpeed((float) ((pIsSpeedUp?-1:0) * getSpeed(mMaxSpeed) * Math.PI));
			// The front wheel runs at 93% of the rear wheel speed.
			mMotor2.setMotorSpeed((float) ((pIsSpeedUp?-1:0) * getSpeed(mMaxSpeed * 0.93f) * Math.PI));
			if (!mScene.behindWheelContact && !mScene.frontWheelContact) {					
				mMotor1.setMaxMotorTorque(pIsSpeedUp?getSpeed(mAccelerationValue):getSpeed(mAccelerationValue));
				mMotor2.setMaxMotorTorque(pIsSpeedUp?getSpeed(mAccelerationValue * 0.93f):getSpeed(mAccelerationValue * 0.95f));
			}else {
				mMotor1.setMaxMotorTorque(pIsSpeedUp?getSpeed(mAccelerationValue):getSpeed(mAccelerationValue));
				mMotor2.setMaxMotorTorque(pIsSpeedUp?getSpeed(mAccelerationValue * 0.93f):getSpeed(mAccelerationValue * 0.95f));

			}	
		}else {
			// When dead or the joints are gone, this falls back to zeroing both motors.
			setSpeededDown();
		}
	}
	
	/**
	 * Zero speed with zero maximum torque leaves the motors unable to exert force, so the wheels
	 * spin freely.
	 */
	public void setSpeededDown(){
		if (mMotor1 != null) {
			mMotor1.setMotorSpeed(0.0f);
			mMotor1.setMaxMotorTorque(-0f);				
		}
		
		if (mMotor2 != null) {
			mMotor2.setMotorSpeed(0.0f);
			mMotor2.setMaxMotorTorque(-0f);	
		}
	}	
		
	/**
	 * pSnsorValue scales the tilt: with mForceValue 37 and sensor value 0.5, the impulse is
	 * getSpeed(18.5). Push-up plays the lean-back animation, otherwise the stand-up one. Motor
	 * torque drops to zero so the wheels coast while tilting, until setSpeededUp sets it again.
	 */
	public void setStrength(boolean pIsPushUp,float pSnsorValue){
		if (!isDead) {
			float tempForceValue = mForceValue * 1.0f * pSnsorValue;
			if (!pIsPushUp) {
				riderStandUp();				
			}else {
				riderBack();		
			}
			mMotoBody.applyAngularImpulse(getSpeed(tempForceValue), true);
			mMotor1.setMaxMotorTorque(-0f);
			mMotor2.setMaxMotorTorque(-0f);
		}
	}
	
	public void setLasetRotation(){
		lastRotation = mMotorcycle.getRotation();
	}
		
	/**
	 * Example: baseline 10 and current 100 give a difference of 90. If that reaches
	 * Const.RatetionValue, the baseline moves to 100 and 90 goes to the scene; otherwise the
	 * baseline stays, so slow rotation keeps accumulating. The connector ignores the returned
	 * value.
	 */
	public int getRotation(){
		float tagetRotation = mMotorcycle.getRotation();
		float differentialRotaion = Math.abs(tagetRotation - lastRotation);
		if (differentialRotaion >= Const.RatetionValue) {
			lastRotation = tagetRotation;
			mScene.setScoreByRotation((int)differentialRotaion);
		}
		return (int)differentialRotaion * Const.SCORE_VALUE;
	}
	
	/**
	 * Scales by mRate, halving again at rates up to 0.7: rate 0.5 turns 10 into 2.5, while rate
	 * 1.0 leaves 10.
	 */
	public float getSpeed(float pSpeed){
		if (mRate <= 0.7) {
			return mRate * pSpeed * 0.5f;
		}
		return mRate * pSpeed;
	}
		
	public void setRoleLifeUp(){
		
	}
	
	/**
	 * standStatus guards each pose method, so repeated calls every frame don't restart the
	 * animation. Each pose plays six 100 ms frames: tiles 6–11 stand, 0–5 lean back, 12–17 death.
	 */
	public void riderStandUp(){
		if (standStatus != 1) {
			standStatus = 1;
			
		if(rider.isAnimationRunning()){rider.stopAnimation();}
		rider.animate(new long[]{animateTime,animateTime,animateTime,animateTime,animateTime,animateTime},6,11,0);
		}
	}
	
	public void riderBack(){
		if (standStatus != 2) {
			standStatus = 2;
		
		if(rider.isAnimationRunning()){rider.stopAnimation();}
		rider.animate(new long[]{animateTime,animateTime,animateTime,animateTime,animateTime,animateTime},0,5,0);
		}
	}
	
	public void riderBackReset(){
		if (standStatus != 3) {
			standStatus = 3;
		
		if(rider.isAnimationRunning()){rider.stopAnimation();}
		rider.setCurrentTileIndex(6);
		}
	}
	
	public void riderDie(){
		if (standStatus != 4) {
			standStatus = 4;
		
		if(rider.isAnimationRunning()){rider.stopAnimation();}
		// Death enlarges the rider sprite 1.5×, and roleDie builds the replacement body after this
		// call.
		rider.setScale(1.5f);
		rider.animate(new long[]{animateTime,animateTime,animateTime,animateTime,animateTime,animateTime},12,17,0);
		}
	}

	
	/**
	 * Angle in degrees of the vector from (pFromX,pFromY) to (pX,pY), measured from straight up
	 * (negative y) toward positive x: a target at (0,-1) from the origin gives 0, and (1,0) gives
	 * 90.
	 */
	public float setAngle(float pFromX,float pFromY,float pX,float pY){
		float disX = pX - pFromX;
		float disY = pY - pFromY;
		return MathUtils.radToDeg((float) Math.atan2(disX, -disY));
	}
	
	/**
	 * Built hidden and scaled 2.3× up front, so explsionBomb only has to reposition and show it.
	 */
	public void setExplosion(TiledTextureRegion pExplsionRegion){
		explsion = new BaseAnimatedSprite(0f, 0f, mRate, pExplsionRegion, false);
		explsion.setCurrentTileIndex(0);
		explsion.setVisible(false);
		explsion.setScale(2.3f);
		mScene.getTopLayer().addEntity(explsion);		
	}
	
	/**
	 * Swaps the bike sprite for the explosion, which runs at 100 ms a frame without looping and
	 * hides itself in the end listener; the bike sprite stays hidden.
	 */
	public void explsionBomb(){
		explsion.setPosition(mMotorcycle);		
		explsion.setVisible(true);
		mMotorcycle.setVisible(false);
		explsion.animate(100,false,new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				
				explsion.setVisible(false);				
			}
		});
		mScene.playSounds(Resource.SOUNDTURE.BOMB_SOUND);
		
	}
}
