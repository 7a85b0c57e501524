// Stand-in for AndEngine's Texture (stubs/): a texture's size; nothing goes to GL.
package org.andengine.opengl.texture;

public abstract class Texture {

	private final int mWidth, mHeight;

	protected Texture(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
