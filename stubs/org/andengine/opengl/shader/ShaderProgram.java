// Stand-in for AndEngine's ShaderProgram (stubs/): the GLES20 calls are Android's, as the device or Robolectric gives them.
package org.andengine.opengl.shader;

import android.opengl.GLES20;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {

	private final String mVertexShaderSource, mFragmentShaderSource;
	private boolean mCompiled;
	protected int mProgramID = -1;

	public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
		this.mVertexShaderSource = pVertexShaderSource;
		this.mFragmentShaderSource = pFragmentShaderSource;
	}

	/** The first bind creates the program with its two shaders and links it. */
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException {
		if (!this.mCompiled) {
			this.mProgramID = GLES20.glCreateProgram();
			GLES20.glAttachShader(this.mProgramID, compileShader(GLES20.GL_VERTEX_SHADER, this.mVertexShaderSource));
			GLES20.glAttachShader(this.mProgramID, compileShader(GLES20.GL_FRAGMENT_SHADER, this.mFragmentShaderSource));
			this.link(pGLState);
			this.mCompiled = true;
		}
		GLES20.glUseProgram(this.mProgramID);
	}

	public void unbind(final GLState pGLState) throws ShaderProgramException {
		GLES20.glUseProgram(0);
	}

	/**
	 * Only links; AndEngine's link also checks the link status and throws
	 * ShaderProgramLinkException on failure.
	 */
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		GLES20.glLinkProgram(this.mProgramID);
	}

	public int getUniformLocation(final String pUniformName) {
		return GLES20.glGetUniformLocation(this.mProgramID, pUniformName);
	}

	/**
	 * The compile status goes unchecked, while AndEngine throws ShaderProgramCompileException when
	 * a shader fails.
	 */
	private static int compileShader(final int pType, final String pSource) {
		final int shaderID = GLES20.glCreateShader(pType);
		GLES20.glShaderSource(shaderID, pSource);
		GLES20.glCompileShader(shaderID);
		return shaderID;
	}
}
