// Stand-in for AndEngine's ScreenOrientation (stubs/).
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * AndEngine's has more values.
	 */
	PORTRAIT_FIXED
}
