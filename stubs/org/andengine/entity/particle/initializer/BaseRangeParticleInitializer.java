// Stand-in for AndEngine (stubs/): the shared part of the initializers that give each particle a random value between two bounds.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseRangeParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMin, mMax;

	protected BaseRangeParticleInitializer(final float pMin, final float pMax) {
		this.mMin = pMin;
		this.mMax = pMax;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		this.onInitializeParticle(pParticle, this.mMin + (float) Math.random() * (this.mMax - this.mMin));
	}

	protected abstract void onInitializeParticle(Particle<T> pParticle, float pValue);
}
