/*
 * Drops petal sprites from a rectangle, and each one falls, spins and sways sideways until it
 * reaches a floor height, where it stays. A touch can blow nearby petals away. The constructor
 * adds the library initializers and a custom initializer that gives each petal a starting sway
 * direction (valueb1) and offset (valuef1). It also adds a custom modifier that runs on every
 * update. touch writes scater_speed_x and scater_speed_y on the live particles. The modifier then
 * moves the petal by those speeds and shrinks them toward zero, and the sway only resumes once the
 * horizontal speed is zero.
 */
package talsaria.sprites;

import java.util.Random;

import talsaria.utils.Utils;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticlePetals extends BatchedSpriteParticleSystem {

    /**
     * Degrees a falling petal turns on each update.
     */
    final float ANGLE_INC = 1;
    /**
     * Units a petal sways sideways on each update, and also the step applied to its tracked offset
     * valuef1.
     */
    final float DEV_INC = 0.6f;
    Random rand = new Random();
    private final float POWER_KOEF = 0.01f;
    private final float MAX_SCATTER_SPEED = 2.0f;
    private final float MIN_SCATTER_SPEED = -2.0f;
    /**
     * Amount taken off the size of a scatter speed on each update, so a pushed petal slows to a
     * stop.
     */
    private final float SCATER_SPEED_ATENUATION = 0.02f;
    /**
     * Lowest y a petal may reach; the modifier pins any petal at or below it.
     */
    float bottomPoint;
    /**
     * Sway bounds of plus and minus a quarter of the emitter width, for example plus and minus 50
     * for a width of 200.
     */
    float DEV_MAX, DEV_MIN;
    float emitterWidth, emitterHeight;

    public ParticlePetals(float scale, float x, float y, float width, float height, float bottomPoint, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // Emits 0.1 petals per second, one every ten seconds, with at most 100 alive at once.
        super(new RectangleParticleEmitter(x, y, width, height), 0.1f, 0.1f, 100, pTextureRegion, pVertexBufferObjectManager);
        this.bottomPoint = bottomPoint;
        this.DEV_MAX = width / 4;
        this.DEV_MIN = width / -4;
        emitterWidth = width;
        emitterHeight = height;
        this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(100));
        this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(scale));
        // Constant downward drift of 20 units per second; the floor check treats a falling petal
        // as one with decreasing y.
        this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(0, -20));
        this.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(0, 360));
        IParticleInitializer<UncoloredSprite> customParticleInitializer = new IParticleInitializer<UncoloredSprite>() {
            @Override
            public void onInitializeParticle(final Particle<UncoloredSprite> pParticle) {
                // Random starting direction and offset, so petals do not sway in step with each
                // other.
                pParticle.valueb1 = rand.nextBoolean();
                pParticle.valuef1 = Utils.RandomFromToF(DEV_MIN, DEV_MAX);
            }
        };
        this.addParticleInitializer(customParticleInitializer);

        IParticleModifier<UncoloredSprite> customParticleModifier = new IParticleModifier<UncoloredSprite>() {
            @Override
            public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
            }

            @Override
            public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
                float x, y;
                UncoloredSprite particle = pParticle.getEntity();
                x = particle.getX();
                y = particle.getY();
                // A resting petal is clamped to the floor and gets no rotation, scatter or sway.
                if (y <= bottomPoint) {
                    y = bottomPoint;
                    particle.setPosition(x, y);
                } else {
                    float angle = particle.getRotation();
                    particle.setRotation(angle + ANGLE_INC);
                    // A nonzero horizontal scatter speed replaces the sway until it has decayed to
                    // zero.
                    if (pParticle.scater_speed_x != 0.0f) {
                        x = x + pParticle.scater_speed_x;
                        if (pParticle.scater_speed_x > 0f) {
                            pParticle.scater_speed_x -= SCATER_SPEED_ATENUATION;
                        }
                        if (pParticle.scater_speed_x < 0f) {
                            pParticle.scater_speed_x += SCATER_SPEED_ATENUATION;
                        }
                        // Snaps to zero once the speed is within one step of zero, so the nonzero
                        // test ends. For example, 0.03 goes to 0.01 and is then cleared, instead
                        // of swinging past zero.
                        if (pParticle.scater_speed_x < SCATER_SPEED_ATENUATION && pParticle.scater_speed_x > -SCATER_SPEED_ATENUATION) {
                            pParticle.scater_speed_x = 0.0f;
                        }
                    } else {
                        // valuef1 tracks the offset from the sway centre. The direction flips only
                        // after the offset passes a bound, so with DEV_MAX at 50 and a step of
                        // 0.6, the turn comes at about 50.2.
                        if (pParticle.valueb1) {
                            pParticle.valuef1 += DEV_INC;
                            x += DEV_INC;
                            if (pParticle.valuef1 > DEV_MAX) {
                                pParticle.valueb1 = false;
                            }
                        } else {
                            pParticle.valuef1 -= DEV_INC;
                            x -= DEV_INC;
                            if (pParticle.valuef1 < DEV_MIN) {
                                pParticle.valueb1 = true;
                            }
                        }
                    }
                    if (pParticle.scater_speed_y != 0.0f) {
                        y = y + pParticle.scater_speed_y;
                        if (pParticle.scater_speed_y > 0f) {
                            pParticle.scater_speed_y -= SCATER_SPEED_ATENUATION;
                        }
                        if (pParticle.scater_speed_y < 0f) {
                            pParticle.scater_speed_y += SCATER_SPEED_ATENUATION;
                        }
                        if (pParticle.scater_speed_y < SCATER_SPEED_ATENUATION && pParticle.scater_speed_y > -SCATER_SPEED_ATENUATION) {
                            pParticle.scater_speed_y = 0.0f;
                        }
                    }
                    // Clamps again after a scatter step, so a downward push cannot take the petal
                    // through the floor.
                    if (y < bottomPoint) {
                        y = bottomPoint;
                    }
                    particle.setPosition(x, y);
                }
            }
        };
        this.addParticleModifier(customParticleModifier);
    }

    /**
     * power is 1 / (distance * 0.01), which is 100 / distance. At distance 100, a petal to the
     * right of and above the touch gets x = 1 and y = 1 / 10 = 0.1. At distance 25, power is 4, so
     * x is clamped to 2. Each axis takes the sign of its offset, so petals move away from the
     * touch. The vertical push is a tenth of the horizontal one.
     */
    public void touch(float x, float y) {
        float xdiff, ydiff, power;
        Particle<UncoloredSprite> particles[];
        particles = mParticles;
        // Walks the first mParticlesAlive entries of mParticles, which hold the live particles.
        for (int i = mParticlesAlive - 1; i >= 0; i--) {
            xdiff = particles[i].getEntity().getX() - x;
            ydiff = particles[i].getEntity().getY() - y;
            power = 1f / (((float) Math.sqrt((xdiff * xdiff) + (ydiff * ydiff))) * POWER_KOEF);
            if (xdiff < 0f) {
                particles[i].scater_speed_x = power * -1f;
            } else {
                particles[i].scater_speed_x = power;
            }
            if (ydiff < 0f) {
                particles[i].scater_speed_y = power * -1f;
            } else {
                particles[i].scater_speed_y = power;
            }
            particles[i].scater_speed_y = particles[i].scater_speed_y / 10.0f;
            if (particles[i].scater_speed_x > MAX_SCATTER_SPEED) {
                particles[i].scater_speed_x = MAX_SCATTER_SPEED;
            }
            if (particles[i].scater_speed_y > MAX_SCATTER_SPEED) {
                particles[i].scater_speed_y = MAX_SCATTER_SPEED;
            }
            if (particles[i].scater_speed_x < MIN_SCATTER_SPEED) {
                particles[i].scater_speed_x = MIN_SCATTER_SPEED;
            }
            if (particles[i].scater_speed_y < MIN_SCATTER_SPEED) {
                particles[i].scater_speed_y = MIN_SCATTER_SPEED;
            }
        }
    }
}
