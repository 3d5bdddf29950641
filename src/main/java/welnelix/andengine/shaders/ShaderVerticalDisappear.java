/*
 * Builds one shader program on first request and shares it with every caller of getInstance. It
 * draws texture times vertex colour and discards each fragment whose window y lies above u_line.
 * setup and setLine keep the engine, the screen height and the line in fields.
 */
package welnelix.andengine.shaders;

import org.andengine.engine.Engine;
import org.andengine.opengl.shader.ShaderProgram;

/** Hides the part of a sprite above a line; setup keeps what maps the line onto the surface for u_line. */
public class ShaderVerticalDisappear extends ShaderProgram {
	static ShaderVerticalDisappear instance;
	Engine engine;
	float screenHeight, line;

	private ShaderVerticalDisappear() {
		// gl_FragCoord.y counts window pixels up from the surface's bottom, so u_line is a surface
		// pixel height; a fragment exactly on the line is kept.
		super("uniform mat4 u_modelViewProjectionMatrix; attribute vec4 a_position, a_color; attribute vec2 a_textureCoordinates;"
				+ " varying vec4 v_color; varying vec2 v_uv; void main() { v_color = a_color; v_uv = a_textureCoordinates;"
				+ " gl_Position = u_modelViewProjectionMatrix * a_position; }", "precision lowp float; uniform sampler2D u_texture_0;"
				+ " uniform float u_line; varying vec4 v_color; varying vec2 v_uv; void main() { if (gl_FragCoord.y > u_line) discard;"
				+ " gl_FragColor = v_color * texture2D(u_texture_0, v_uv); }");
	}

	public static ShaderVerticalDisappear getInstance() {
		if (instance == null) instance = new ShaderVerticalDisappear();
		return instance;
	}

	public void setup(Engine engine, float screenWidth, float screenHeight) {
		this.engine = engine;
		this.screenHeight = screenHeight;
	}

	public void setLine(float line) {
		this.line = line;
	}
}
