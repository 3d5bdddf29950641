// AndEngine stand-in.
package org.andengine.entity.util;

import android.util.Log;

public class FPSLogger {
	int frames;
	float seconds;

	public void onUpdate(float seconds) {
		frames++;
		if ((this.seconds += seconds) >= 5) {
			// This logs the average only, while AndEngine also logs frame-time extremes.
			Log.d("AndEngine", "FPS: " + frames / this.seconds);
			reset();
		}
	}

	public void reset() {
		frames = 0;
		seconds = 0;
	}
}
