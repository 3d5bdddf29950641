// AndEngine stand-in, with no GL to compile programs on.
package org.andengine.opengl.shader;

public class ShaderProgramManager {
	public void loadShaderProgram(ShaderProgram program) {
	}
}
