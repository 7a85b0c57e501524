// Stand-in for AndEngine's RenderTexture (stubs/): between begin and end, the projection is the texture's own pixels; nothing is drawn.
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

public class RenderTexture extends Texture {

	public RenderTexture(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		super(pWidth, pHeight);
	}

	/**
	 * This is empty here, while AndEngine's init creates the framebuffer that begin and end render
	 * into.
	 */
	public void init(final GLState pGLState) {
	}

	public void begin(final GLState pGLState) {
		pGLState.pushProjectionGLMatrix();
		pGLState.orthoProjectionGLMatrixf(0, this.getWidth(), 0, this.getHeight(), -1, 1);
	}

	public void end(final GLState pGLState) {
		pGLState.popProjectionGLMatrix();
	}

	public void unload() {
	}
}
