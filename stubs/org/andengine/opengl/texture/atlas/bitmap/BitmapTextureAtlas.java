// Stand-in for AndEngine's BitmapTextureAtlas (stubs/): its images hold no GL memory here, so loading and clearing keep nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas extends Texture {

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight);
	}

	public void clearTextureAtlasSources() {
	}

	public void load() {
	}

	public void unload() {
	}
}
