// Stand-in for AndEngine's Particle (stubs/), with the four fields that this project's copy of AndEngine added.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class Particle<T extends Entity> {

	private final T mEntity;
	private float mLifeTime;
	private float mExpireTime = -1;
	private float mVelocityX, mVelocityY;

	public boolean valueb1;
	public float valuef1;
	public float scater_speed_x;
	public float scater_speed_y;

	public Particle(final T pEntity) {
		this.mEntity = pEntity;
	}

	public T getEntity() {
		return this.mEntity;
	}

	public float getLifeTime() {
		return this.mLifeTime;
	}

	public void setExpireTime(final float pExpireTime) {
		this.mExpireTime = pExpireTime;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	/** Ages the particle and moves it by its velocity; returns false once its lifetime has passed. */
	boolean onUpdate(final float pSecondsElapsed) {
		this.mLifeTime += pSecondsElapsed;
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
		return this.mExpireTime < 0 || this.mLifeTime < this.mExpireTime;
	}
}
