// Stand-in for AndEngine's TextureOptions (stubs/).
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Carries no filter or wrap settings, unlike AndEngine's, which sets GL filtering and
	 * premultiplied alpha.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
