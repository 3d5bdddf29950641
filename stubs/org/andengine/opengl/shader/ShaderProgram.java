// AndEngine stand-in.
package org.andengine.opengl.shader;

public class ShaderProgram {
	protected final String vertexShader, fragmentShader;

	public ShaderProgram(String vertexShader, String fragmentShader) {
		this.vertexShader = vertexShader;
		this.fragmentShader = fragmentShader;
	}
}
