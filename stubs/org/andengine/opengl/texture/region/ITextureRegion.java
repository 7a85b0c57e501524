// Stand-in for AndEngine's ITextureRegion (stubs/).
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
