/*
 * Clock face sprite whose hour and minute hands are separate sprites attached straight to the
 * scene at the face position. The hands are set from the system clock at construction and again
 * every 5 seconds of updates. The hands are not children of the face, so setColor, setZIndex and
 * detachSelf pass each call on to them by hand. detachSelf clears the hand references, and the
 * null checks elsewhere then skip them.
 */
package talsaria.sprites;

import java.util.Calendar;

import talsaria.utils.Utils;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteAnalogWatch extends Sprite {

    /**
     * Seconds of update time between hand refreshes, so the minute hand can lag by up to 5
     * seconds.
     */
    final float maxNotMoving = 5;
    float notMovingArrowsTime = 0;
    Sprite spriteArrowBig;
    Sprite spriteArrowSmall;

    public SpriteAnalogWatch(Scene mscene, float pX, float pY, float pWidth, float pHeight, ITextureRegion regionWatchNumbers, ITextureRegion regionArrowBig, ITextureRegion regionArrowSmall, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, regionWatchNumbers, pVertexBufferObjectManager);
        // Long hand is 40% of the face height, and the short hand below is 25%.
        float newHeight = pHeight * 0.4f;
        float newWidth = Utils.proportionalF(regionArrowBig.getHeight(), newHeight, regionArrowBig.getWidth());
        // Raising the sprite by half its height and putting the rotation centre at its bottom edge
        // places the pivot at pY, so the hand turns about the face centre.
        spriteArrowBig = new Sprite(pX, pY + newHeight / 2, newWidth, newHeight, regionArrowBig, pVertexBufferObjectManager);
        spriteArrowBig.setRotationCenterY(0);
        mscene.attachChild(spriteArrowBig);

        newHeight = pHeight * 0.25f;
        newWidth = Utils.proportionalF(regionArrowSmall.getHeight(), newHeight, regionArrowSmall.getWidth());
        spriteArrowSmall = new Sprite(pX, pY + newHeight / 2, newWidth, newHeight, regionArrowSmall, pVertexBufferObjectManager);
        spriteArrowSmall.setRotationCenterY(0);
        mscene.attachChild(spriteArrowSmall);

        drawArrows();
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue) {
        if (spriteArrowBig != null) {
            spriteArrowBig.setColor(pRed, pGreen, pBlue);
        }
        if (spriteArrowSmall != null) {
            spriteArrowSmall.setColor(pRed, pGreen, pBlue);
        }
        super.setColor(pRed, pGreen, pBlue);
    }

    @Override
    public void setZIndex(int pZIndex) {
        if (spriteArrowBig != null) {
            spriteArrowBig.setZIndex(pZIndex);
        }
        if (spriteArrowSmall != null) {
            spriteArrowSmall.setZIndex(pZIndex);
        }
        super.setZIndex(pZIndex);
    }

    @Override
    public boolean detachSelf() {
        if (spriteArrowBig != null) {
            spriteArrowBig.detachSelf();
            spriteArrowBig = null;
        }
        if (spriteArrowSmall != null) {
            spriteArrowSmall.detachSelf();
            spriteArrowSmall = null;
        }
        return super.detachSelf();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // ========  ANALOG WATCH update ========
        notMovingArrowsTime += pSecondsElapsed;
        // Resetting to 0 instead of subtracting drops any overshoot past 5 seconds.
        if (notMovingArrowsTime >= maxNotMoving) {
            notMovingArrowsTime = 0;
            drawArrows();
        }
        // ========  ANALOG WATCH END ========
        super.onManagedUpdate(pSecondsElapsed);
    }

    protected void drawArrows() {
        if ((spriteArrowBig != null) && (spriteArrowSmall != null)) {
            Calendar cal = Calendar.getInstance();
            float hour = cal.get(Calendar.HOUR_OF_DAY);
            float minute = cal.get(Calendar.MINUTE);

            // Maps 13 to 23 onto 1 to 11. Hour 0 and hour 12 are left alone and give 0 and 360
            // degrees, which is the same angle.
            if (hour > 12) {
                hour -= 12;
            }
            // For 14:30, minute 30 becomes 180 degrees, and hour 2 becomes 60 plus 180/12, giving
            // 75 degrees.
            minute *= 6;
            hour *= 30;
            hour += minute / 12;
            // The long hand gets the minute angle and the short hand gets the hour angle.
            spriteArrowBig.setRotation(minute);
            spriteArrowSmall.setRotation(hour);
        }
    }
}
