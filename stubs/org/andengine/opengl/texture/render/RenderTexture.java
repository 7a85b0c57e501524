// Stand-in for AndEngine's RenderTexture (stubs/): between begin and end, the projection is the texture's own pixels; nothing is drawn.
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

public class RenderTexture implements ITexture {

	private final int mWidth, mHeight;

	public RenderTexture(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}


	public void init(final GLState pGLState) {
	}

	public void begin(final GLState pGLState) {
		pGLState.pushProjectionGLMatrix();
		pGLState.orthoProjectionGLMatrixf(0, this.mWidth, 0, this.mHeight, -1, 1);
	}

	public void end(final GLState pGLState) {
		pGLState.popProjectionGLMatrix();
	}

	public void unload() {
	}
}
