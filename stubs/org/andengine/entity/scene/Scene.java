// Stand-in for AndEngine's Scene (stubs/): the root entity that the engine updates and draws.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
