// Stand-in for AndEngine's ShaderProgramManager (stubs/): it keeps the programs loaded into it.
package org.andengine.opengl.shader;

import java.util.ArrayList;

public class ShaderProgramManager {

	private final ArrayList<ShaderProgram> mShaderPrograms = new ArrayList<ShaderProgram>();

	public void loadShaderProgram(final ShaderProgram pShaderProgram) {
		this.mShaderPrograms.add(pShaderProgram);
	}
}
