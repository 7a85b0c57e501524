/*
 * Each cloud draws its position, speed and direction once, at construction, from Utils' shared
 * Random; afterwards only x changes, by the same signed step every update, and y stays put.
 */
package talsaria.sprites;

import talsaria.utils.Utils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A cloud in the top of the sky (0.6 to 1 of the screen height) that drifts sideways at its own
 * slow speed and comes back in at the other side once it has left 0..backWidth.
 */
public class SpriteClouds extends Sprite {

    final float MIN_SPEED = 0.1f;
    final float MAX_SPEED = 0.5f;
    float backWidth;
    float speed;

    public SpriteClouds(float backWidth, float screenHeight, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // With screenHeight 1920 the start y lies in 1152..1920, and x anywhere in 0..backWidth.
        super(Utils.RandomFromToF(0, backWidth), Utils.RandomFromToF(screenHeight * 0.6f, screenHeight), pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.backWidth = backWidth;
        // Steps are per update, like the crow's, in a random direction.
        speed = Utils.RandomFromToF(MIN_SPEED, MAX_SPEED);
        if (Utils.getRandomBoolean()) {
            speed = -speed;
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        float x = getX() + speed;
        // A cloud at x 999.8 with speed 0.3 and backWidth 1000 reaches 1000.1 and restarts at 0;
        // going left, it restarts at backWidth.
        if (x > backWidth) {
            x = 0;
        } else if (x < 0) {
            x = backWidth;
        }
        setPosition(x, getY());
        super.onManagedUpdate(pSecondsElapsed);
    }
}
