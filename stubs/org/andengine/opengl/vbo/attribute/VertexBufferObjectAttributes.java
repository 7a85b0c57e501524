// Stand-in for AndEngine's VertexBufferObjectAttributes (stubs/).
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
