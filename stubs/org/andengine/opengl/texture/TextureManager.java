// Stand-in for AndEngine's TextureManager (stubs/): textures here hold no GL memory, so it keeps nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
