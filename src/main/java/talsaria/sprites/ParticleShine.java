/*
 * Emits short-lived sparkles from a point far outside the view. For 300 ms after a touch, newly
 * spawned sparkles are moved to the touch point, so they burst under the finger. touch records the
 * time and position, and the custom initializer reads them when each particle is created.
 */
package talsaria.sprites;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleShine extends BatchedSpriteParticleSystem {

    long wasTouch;
    float x, y;
    /**
     * Milliseconds after a touch during which new sparkles spawn at the touch point.
     */
    final long MAXNOTTOUCH = 300;
    final float SPEED = 50.0f;

    public ParticleShine(float smallSide, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // 30 particles per second, up to 500 alive. Sparkles the initializer does not move stay at
        // (-1000, -1000), out of view.
        super(new PointParticleEmitter(-1000, -1000), 30, 30, 500, pTextureRegion, pVertexBufferObjectManager);
        // Scales sparkles against an 800-unit side. A smallSide of 400 gives koef 0.5 and a scale
        // range of 0.25 to 2.5.
        float koef = smallSide / 800;
        // Each sparkle lives 2 seconds, flying at up to 50 units per second on each axis.
        this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(2));
        this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-SPEED, SPEED, -SPEED, SPEED));
        this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.5f * koef, 5.0f * koef));

        IParticleInitializer<UncoloredSprite> customParticleInitializer = new IParticleInitializer<UncoloredSprite>() {
            @Override
            public void onInitializeParticle(final Particle<UncoloredSprite> pParticle) {
                // wasTouch starts at 0, so no sparkle is moved until the first touch.
                if (System.currentTimeMillis() - wasTouch < MAXNOTTOUCH) {
                    pParticle.getEntity().setPosition(x, y);
                }
            }
        };
        this.addParticleInitializer(customParticleInitializer);
    }

    public void touch(float x, float y) {
        wasTouch = System.currentTimeMillis();
        this.x = x;
        this.y = y;
    }
}
