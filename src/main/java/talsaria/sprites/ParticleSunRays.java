/*
 * Shows slowly turning light rays from a point 100 units beyond scrHeight, horizontally centred.
 * Each ray fades in to alpha 0.18 while growing from scale 0 to 10 over its first 4 seconds, then
 * fades out over the next 4 and expires at 8. A custom modifier picks a random turn direction for
 * each ray when it is created and turns the ray a little on every update. The blend function
 * GL_ONE with GL_ONE_MINUS_SRC_ALPHA is set on both the system and each particle.
 */
package talsaria.sprites;

import javax.microedition.khronos.opengles.GL10;

import talsaria.utils.Utils;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleSunRays extends BatchedSpriteParticleSystem {

    public ParticleSunRays(float scrWidth, float scrHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // The entity position and the emitter share the same point, and rays appear at 0.2 to 2
        // per second, up to 200 alive.
        super(scrWidth / 2, scrHeight + 100, new PointParticleEmitter(scrWidth / 2, scrHeight + 100), 0.2f, 2.0f, 200, pTextureRegion, pVertexBufferObjectManager);
        this.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(8));
        this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1, 1, 1));
        this.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(-360, 360));
        this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA));
        // Both alpha modifiers use 0.18 at the 4-second boundary, so the fade-out starts where the
        // fade-in ends without a jump.
        this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 4, 0, 0.18f));
        // Fade-out ends at alpha 0 exactly when the 8-second expiry removes the ray.
        this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(4, 8, 0.18f, 0));
        this.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, 4, 0, 10));

        IParticleModifier<UncoloredSprite> customParticleModifier = new IParticleModifier<UncoloredSprite>() {
            @Override
            public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
                // Turn direction is chosen once per ray and kept for its whole life.
                pParticle.valueb1 = Utils.getRandomBoolean();
            }

            @Override
            public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
                // Turns 0.03 degrees per update, one way or the other by the ray's random flag, so
                // the drift speed follows the frame rate rather than elapsed time.
                float degrees = pParticle.getEntity().getRotation();
                if (pParticle.valueb1) {
                    degrees += 0.03f;
                } else {
                    degrees -= 0.03f;
                }
                pParticle.getEntity().setRotation(degrees);
            }
        };
        this.addParticleModifier(customParticleModifier);
    }
}
