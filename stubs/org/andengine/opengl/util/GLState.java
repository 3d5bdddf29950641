// AndEngine stand-in.
package org.andengine.opengl.util;

public class GLState {
}
