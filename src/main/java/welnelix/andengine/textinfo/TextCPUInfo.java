package welnelix.andengine.textinfo;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** CPU use between two reads of /proc/stat, at most one a second; the first counts from boot. */
public class TextCPUInfo extends TextInfo {
	long total, idle, readAt = -1000;
	String line;

	public TextCPUInfo(HUD hud, int fontSize, String fontType, VertexBufferObjectManager vbom, Engine engine,
					   AssetManager assets, Context context, boolean isDay) {
		super(hud, assets, 2);
	}

	public void update(int fontSize, String fontType, int screenWidth, int screenHeight, boolean isDay) {
		if (SystemClock.uptimeMillis() - readAt >= 1000) {
			readAt = SystemClock.uptimeMillis();
			try {
				// Idle and iowait against all the fields of the cpu line.
				String[] fields = Files.readAllLines(Paths.get("/proc/stat")).get(0).trim().split("\\s+");
				long newTotal = 0, newIdle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
				for (int i = 1; i < fields.length; ++i) newTotal += Long.parseLong(fields[i]);
				line = "CPU: " + (newTotal > total ? 100 * (newTotal - total - newIdle + idle) / (newTotal - total) : 0) + "%";
				total = newTotal;
				idle = newIdle;
			} catch (Exception e) {
				line = "CPU: -";
			}
		}
		show(line, fontSize, fontType, screenWidth, screenHeight, isDay);
	}
}
