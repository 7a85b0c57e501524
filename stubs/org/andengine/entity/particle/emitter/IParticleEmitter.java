// Stand-in for AndEngine's IParticleEmitter (stubs/).
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes the next particle's x and y into pOffset. */
	void getPositionOffset(float[] pOffset);
}
