// AndEngine stand-in.
package org.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class Scene extends Entity {
	final ArrayList<Sprite> touchAreas = new ArrayList<>();

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void registerTouchArea(Sprite area) { touchAreas.add(area); }
	public void unregisterTouchArea(Sprite area) { touchAreas.remove(area); }

	/**
	 * Void here, whereas AndEngine's returns whether the touch was handled.
	 */
	public void onSceneTouchEvent(MotionEvent event, float x, float y) {
		for (Sprite area : touchAreas)
			if (area.contains(x, y) && area.onAreaTouched(event)) return;
	}
}
