// Stand-in for AndEngine's TextureRegion (stubs/): a rectangle of a texture, of which only the size is kept here.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegion implements ITextureRegion {

	private final float mWidth, mHeight;

	/**
	 * The texture and position are ignored here, while AndEngine's TextureRegion keeps both.
	 */
	public TextureRegion(final Texture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}
}
