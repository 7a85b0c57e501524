// Stand-in for AndEngine's FillResolutionPolicy (stubs/): the surface is filled whole.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
