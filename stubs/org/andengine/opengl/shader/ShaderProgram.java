// AndEngine stand-in, with no GL to compile the sources on.
package org.andengine.opengl.shader;

public class ShaderProgram {
	public ShaderProgram(String vertexShader, String fragmentShader) {
	}
}
