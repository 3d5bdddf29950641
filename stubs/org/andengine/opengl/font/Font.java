// AndEngine stand-in.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * AndEngine's Font is not a Paint subclass.
 */
public class Font extends Paint {
	public Font(Typeface typeface, float size, int color) {
		setTypeface(typeface);
		setTextSize(size);
		setColor(color);
	}
}
