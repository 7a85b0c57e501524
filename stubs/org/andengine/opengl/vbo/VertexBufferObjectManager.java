// Stand-in for AndEngine's VertexBufferObjectManager (stubs/): no vertex buffers are made here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
