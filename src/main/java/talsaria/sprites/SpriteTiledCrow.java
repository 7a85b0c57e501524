/*
 * Animated bird that moves diagonally by a fixed step on every update and bounces inside a band.
 * The band runs from 50 units past each side of the screen in x, and from 60% of scrHeight up to
 * scrHeight in y. Between bounces, the bird now and then picks new random directions. Frames
 * advance every 0.05 seconds of update time, and the bird is drawn larger the lower it flies.
 */
package talsaria.sprites;

import talsaria.utils.Utils;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteTiledCrow extends TiledSprite {

    final float TIME_TO_CHANGE = 0.05f;
    final float XSPEED = 0.5f;
    final float YSPEED = 0.5f;
    /**
     * Update time of the last frame change, compared with the running total allTime.
     */
    float lastChange = 0;
    float allTime;
    float scrWidth, scrHeight;
    boolean xInc = true, yInc = false;

    public SpriteTiledCrow(float scrWidth, float scrHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vertexManager) {
        super(0, 0, pTiledTextureRegion, vertexManager);
        this.scrWidth = scrWidth;
        this.scrHeight = scrHeight;
        float x = Utils.RandomFromToF(0, scrWidth);
        float y = Utils.RandomFromToF(scrHeight * 0.6f, scrHeight);
        xInc = Utils.getRandomBoolean();
        yInc = Utils.getRandomBoolean();
        this.setPosition(x, y);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        allTime += pSecondsElapsed;
        // Steps to the next tile, wrapping to 0 after the last, once more than 0.05 seconds have
        // passed.
        if (allTime - lastChange > TIME_TO_CHANGE) {
            int i = getCurrentTileIndex();
            i++;
            if (i >= getTileCount()) {
                i = 0;
            }
            this.setCurrentTileIndex(i);
            lastChange = allTime;
        }

        //Update position
        float x = getX();
        float y = getY();
        // Moves 0.5 units per update, not per second, so the speed follows the frame rate.
        if (xInc) {
            x += XSPEED;
        } else {
            x -= XSPEED;
        }
        if (yInc) {
            y += YSPEED;
        } else {
            y -= YSPEED;
        }

        // Set when a band edge has reversed a direction, so the random change below cannot undo
        // the bounce in the same update.
        boolean wasChange = false;
        if (x > scrWidth + 50) {
            xInc = false;
            wasChange = true;
        }
        if (x < -50) {
            xInc = true;
            wasChange = true;
        }
        if (y < scrHeight * 0.6f) {
            yInc = true;
            wasChange = true;
        }
        if (y > scrHeight) {
            yInc = false;
            wasChange = true;
        }
        if (!wasChange) {
            // A random change only happens when RandomFromTo(0, 200) returns 25.
            if (Utils.RandomFromTo(0, 200) == 25) {
                xInc = Utils.getRandomBoolean();
                yInc = Utils.getRandomBoolean();
            }
        }

        this.setPosition(x, y);
        if (y < scrHeight) {
            // With scrHeight 1000, y = 600 gives 2 * 500 / 1000 = 1.0, and y = 999 gives about
            // 0.2. At or above scrHeight the scale is not updated and keeps its last value.
            float scale = 2 * ((scrHeight + 100 - y) / scrHeight);
            setScale(scale);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
