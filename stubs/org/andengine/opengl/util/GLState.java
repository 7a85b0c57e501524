// Stand-in for AndEngine's GLState (stubs/): the projection matrix and its stack; the model-view matrix stays the identity.
package org.andengine.opengl.util;

import java.util.ArrayDeque;

import android.opengl.Matrix;

public class GLState {

	private float[] mProjectionGLMatrix = new float[16];
	private final ArrayDeque<float[]> mProjectionGLMatrixStack = new ArrayDeque<float[]>();

	public GLState() {
		Matrix.setIdentityM(this.mProjectionGLMatrix, 0);
	}

	public void pushProjectionGLMatrix() {
		this.mProjectionGLMatrixStack.push(this.mProjectionGLMatrix.clone());
	}

	public void popProjectionGLMatrix() {
		this.mProjectionGLMatrix = this.mProjectionGLMatrixStack.pop();
	}

	public void orthoProjectionGLMatrixf(final float pLeft, final float pRight, final float pBottom, final float pTop, final float pZNear, final float pZFar) {
		Matrix.orthoM(this.mProjectionGLMatrix, 0, pLeft, pRight, pBottom, pTop, pZNear, pZFar);
	}

	/**
	 * This returns the projection alone because this stub keeps no model-view matrix, while
	 * AndEngine multiplies the two.
	 */
	public float[] getModelViewProjectionGLMatrix() {
		return this.mProjectionGLMatrix.clone();
	}
}
