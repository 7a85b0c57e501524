/*
 * GLSL program that draws a texture with a circular ripple distortion centred on a tap point. It
 * is a lazily created singleton. link binds the attribute locations before linking and stores the
 * uniform locations in static fields afterwards. bind turns off vertex attribute 1, loads the
 * matrix and selects texture unit 0, and unbind turns attribute 1 back on. The resolution and time
 * uniforms are not set here; their locations are exposed through sUniformResolution and
 * sUniformTime for the code that draws with this program.
 */
package talsaria.sprites;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderScreenRipple extends ShaderProgram {

    public static final String VERTEXSHADER = "uniform mat4 u_modelViewProjectionMatrix;\n" +
            "attribute vec4 a_position;\n" +
            "attribute vec2 a_textureCoordinates;\n" +
            "varying vec2 v_textureCoordinates;\n" +
            "void main() {\n" +
            "	v_textureCoordinates = a_textureCoordinates;\n" +
            "	gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
            "}";
    /**
     * resolution.xy is the screen size and zw is the tap point, whose x is mirrored. The tap and
     * the fragment are mapped to -1..1 and summed. The texture is then sampled at the fragment's
     * screen position, pushed along that radial direction by a cosine wave that advances with
     * time.x. time.y scales both the ring frequency and the amplitude, so a time.y of 0 gives an
     * undistorted image.
     */
    public static final String FRAGMENTSHADER = "precision mediump float;\n" +
            "uniform sampler2D u_texture_0;\n" +
            "varying mediump vec2 v_textureCoordinates;\n" +
            "uniform vec4 resolution;\n" +
            "uniform vec2 time;\n" +
            "void main() {\n" +
            "	vec2 tap = resolution.zw;\n" +
            "	tap.x = resolution.x - tap.x;\n" +
            "	vec2 tPos = -1.0 + 2.0 * tap.xy / resolution.xy;\n" +
            "	vec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n" +
            "	cPos = cPos + tPos;\n" +
            "	float cLength = length(cPos);\n" +
            "	float radius = 28.0 * time.y;\n" +
            "	float amplitude = 0.01 * time.y;\n" +
            "	vec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*radius-time.x *4.0)*amplitude;\n" +
            "	vec3 col = texture2D(u_texture_0,uv).xyz;\n" +
            "	gl_FragColor = vec4(col,1.0); \n" +
            "}";

    private static ShaderScreenRipple INSTANCE;

    private static final String UNIFORM_RESOLUTION = "resolution";
    private static final String UNIFORM_TIME = "time";

    /**
     * Uniform locations are -1 until link runs, and they are shared by every use of the singleton.
     */
    public static int sUniformModelViewPositionMatrixLocation = -1;
    public static int sUniformTexture0Location = -1;
    public static int sUniformResolution = -1;
    public static int sUniformTime = -1;

    private ShaderScreenRipple() {
        super(VERTEXSHADER, FRAGMENTSHADER);
    }

    public static ShaderScreenRipple getInstance() {
        if (ShaderScreenRipple.INSTANCE == null) {
            ShaderScreenRipple.INSTANCE = new ShaderScreenRipple();
        }
        return ShaderScreenRipple.INSTANCE;
    }

    @Override
    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
        // Attribute bindings only take effect at link time, so they must come before super.link.
        // Index 1 is left out, and bind disables it.
        GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
        GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

        super.link(pGLState);

        ShaderScreenRipple.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
        ShaderScreenRipple.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
        ShaderScreenRipple.sUniformResolution = this.getUniformLocation(UNIFORM_RESOLUTION);
        ShaderScreenRipple.sUniformTime = this.getUniformLocation(UNIFORM_TIME);
    }

    @Override
    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        // the shader uses no color attribute
        GLES20.glDisableVertexAttribArray(1);
        super.bind(pGLState, pVertexBufferObjectAttributes);
        GLES20.glUniformMatrix4fv(ShaderScreenRipple.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
        // The sampler reads texture unit 0.
        GLES20.glUniform1i(ShaderScreenRipple.sUniformTexture0Location, 0);
    }

    @Override
    public void unbind(final GLState pGLState) throws ShaderProgramException {
        // Turns attribute 1 back on so programs drawn later with a colour attribute still get it.
        GLES20.glEnableVertexAttribArray(1);
        super.unbind(pGLState);
    }
}
