/*
 * Followers sit in two parallel lists, sprite and factor at the same index, and are never attached
 * as children, so they keep their own parent and z-order. Each move shifts this sprite by one step
 * and each follower by step times its factor; slide clamps every sprite on its own.
 */
package talsaria.sprites;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The back layer, which a finger drag slides. The layers added with addChildSprite follow it, each
 * at its own speed factor, and no layer slides so far that its edge comes inside the screen.
 */
public class SpriteMovable extends Sprite {

    float screenWidth;
    ArrayList<Sprite> childSprites = new ArrayList<Sprite>();
    ArrayList<Float> childSpeedKoefs = new ArrayList<Float>();

    public SpriteMovable(float screenWidth, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.screenWidth = screenWidth;
    }

    public void addChildSprite(Sprite sprite, float speedKoef) {
        childSprites.add(sprite);
        childSpeedKoefs.add(speedKoef);
    }

    /**
     * One step of a drag: rightTouch (a leftward finger move) slides the layers left, otherwise
     * right, by a fortieth of the screen width times each layer's speed factor.
     */
    public void move(boolean rightTouch) {
        // With screenWidth 1080 a step is 27 px; a follower with factor 0.5 moves 13.5.
        float step = rightTouch ? -screenWidth / 40 : screenWidth / 40;
        slide(this, step);
        for (int i = 0; i < childSprites.size(); i++) {
            slide(childSprites.get(i), step * childSpeedKoefs.get(i));
        }
    }

    void slide(Sprite sprite, float step) {
        float x = sprite.getX() + step;
        float half = sprite.getWidth() / 2;
        // x counts as the centre: width 3276.8 on a 1080 screen keeps x in -558.4..1638.4. A
        // sprite narrower than the screen ends at x = half, because that clamp runs last.
        if (x < screenWidth - half) {
            x = screenWidth - half;
        }
        if (x > half) {
            x = half;
        }
        sprite.setPosition(x, sprite.getY());
    }
}
