// AndEngine stand-in.
package org.andengine.opengl.shader;

import java.util.HashSet;

public class ShaderProgramManager {
	public final HashSet<ShaderProgram> loaded = new HashSet<>();

	public void loadShaderProgram(ShaderProgram program) {
		loaded.add(program);
	}
}
