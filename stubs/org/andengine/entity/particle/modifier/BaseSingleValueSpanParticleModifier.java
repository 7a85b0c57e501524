// Stand-in for AndEngine (stubs/): between two ages of a particle, a value goes linearly from one number to another.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromValue, mToValue;

	protected BaseSingleValueSpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		// Only a span that starts at age 0 sets its from-value here, while AndEngine sets it on
		// each new particle.
		if (this.mFromTime == 0) {
			this.onSetValue(pParticle, this.mFromValue);
		}
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if (lifeTime >= this.mFromTime && lifeTime <= this.mToTime) {
			final float percentage = (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime);
			this.onSetValue(pParticle, this.mFromValue + percentage * (this.mToValue - this.mFromValue));
		}
	}

	protected abstract void onSetValue(Particle<T> pParticle, float pValue);
}
