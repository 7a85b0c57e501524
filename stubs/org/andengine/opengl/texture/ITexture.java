// Stand-in for AndEngine's ITexture (stubs/).
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
