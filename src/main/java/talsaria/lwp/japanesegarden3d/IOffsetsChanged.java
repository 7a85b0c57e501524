/*
 * Callback receiving wallpaper scroll offsets, as fractions, steps and pixels.
 */
package talsaria.lwp.japanesegarden3d;

public interface IOffsetsChanged {
	void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
