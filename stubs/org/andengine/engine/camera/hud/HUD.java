// Stand-in for AndEngine's HUD (stubs/): a scene pinned to the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * AndEngine's extends CameraScene.
 */
public class HUD extends Scene {
}
