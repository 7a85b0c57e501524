// Stand-in for AndEngine's ShaderProgramManager (stubs/): a program links on its first bind, so loading keeps nothing.
package org.andengine.opengl.shader;

public class ShaderProgramManager {

	public void loadShaderProgram(final ShaderProgram pShaderProgram) {
	}
}
