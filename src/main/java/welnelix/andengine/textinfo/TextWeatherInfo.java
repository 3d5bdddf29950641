/*
 * Each update checks elapsed realtime against the last fetch. Once 30 minutes have passed, it
 * starts a thread that builds the URL from the last network location and stores the reply's first
 * line in the volatile weather field, which show reads.
 */
package welnelix.andengine.textinfo;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.net.URL;
import java.util.Scanner;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import welnelix.lwp.summerbeachhd.App;

/** The weather service's line for the last known place, fetched every 30 minutes, on the middle home screen. */
public class TextWeatherInfo extends TextInfo {
	static final long FETCH_PERIOD = 30 * 60 * 1000;
	final Context context;
	/**
	 * Set one period in the past, so the first update fetches at once.
	 */
	long fetchedAt = -FETCH_PERIOD;
	volatile String weather = "";

	public TextWeatherInfo(HUD hud, int fontSize, String fontType, VertexBufferObjectManager vbom, Engine engine,
						   AssetManager assets, Context context, boolean isDay) {
		super(hud, assets, 1);
		this.context = context;
	}

	public void update(int fontSize, String fontType, int screenWidth, int screenHeight, int homeScreensCount,
					   int currentScreen, boolean isDay) {
		if (SystemClock.elapsedRealtime() - fetchedAt >= FETCH_PERIOD) {
			// Stamped before the thread starts, so a slow or failed fetch waits out the full
			// period.
			fetchedAt = SystemClock.elapsedRealtime();
			new Thread(this::fetch).start();
		}
		// Integer halving picks the middle screen: 5 screens give screen 2, and 4 give screen 2 of
		// 0 to 3.
		show(currentScreen == homeScreensCount / 2 ? weather : "", fontSize, fontType, screenWidth, screenHeight, isDay);
	}

	void fetch() {
		String url = App.weatherServiceUrl;
		try {
			Location place = context.getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (place != null) url += "?lat=" + place.getLatitude() + "&lon=" + place.getLongitude();
		} catch (SecurityException e) {
			// Not allowed: no place.
		}
		try (Scanner answer = new Scanner(new URL(url).openStream(), "UTF-8")) {
			weather = answer.nextLine();
		} catch (Exception e) {
			// The line stays as it was.
		}
	}
}
