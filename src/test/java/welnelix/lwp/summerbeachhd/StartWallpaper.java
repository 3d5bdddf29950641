/*
 * Reuses LiveWallpaperServiceTest's helpers as a runner: a noon start, 3 s, a touch on the sand
 * tower, a move, middle-screen offsets and 3 s more. It then prints one line per direct child of
 * the scene and of the HUD, and asserts nothing.
 */
package welnelix.lwp.summerbeachhd;

import android.view.MotionEvent;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: prints the scene and the HUD after some touches. */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
	@Test
	public void start() {
		LiveWallpaperServiceTest w = new LiveWallpaperServiceTest();
		w.start(12).run(3).touch(MotionEvent.ACTION_DOWN, w.s.spriteSandTower.getX(), w.s.spriteSandTower.getY());
		w.touch(MotionEvent.ACTION_MOVE, 0, 0).engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		w.run(3);
		for (Entity parent : new Entity[] {w.s.getEngine().getScene(), w.s.mhud})
			for (int i = 0; i < parent.getChildCount(); i++) {
				Entity e = parent.getChildByIndex(i);
				// Text children add their string at the end of the line.
				System.out.printf("%s at %.0f,%.0f size %.0fx%.0f colour %.1f alpha %.2f %s%n", e.getClass().getSimpleName(), e.getX(),
						e.getY(), e.getWidth(), e.getHeight(), e.getRed(), e.getAlpha(), e instanceof Text t ? t.getText() : "");
			}
	}
}
