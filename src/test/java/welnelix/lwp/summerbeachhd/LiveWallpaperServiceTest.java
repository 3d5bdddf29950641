/*
 * Robolectric tests that take the wallpaper engine through its lifecycle, advance the main
 * looper's clock, and read the scene's children, the camera centre and the HUD lines. The helpers
 * return this so calls chain, and start must come before any helper that reads s or engine. hour
 * changes only the JVM default time zone, so the service sees the wanted local hour while the
 * clock runs on.
 */
package welnelix.lwp.summerbeachhd;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weather.WeatherServer;
import welnelix.andengine.shaders.ShaderVerticalDisappear;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	static final String CROWS = "SpriteTiledCrow ".repeat(3), CLOUDS = "SpriteClouds ".repeat(8) + "Sprite ",
			WAVES = "SpriteWave SpriteWave Sprite ", PROPS = "SpriteSandTower SpriteBranch SpriteStem ";
	LiveWallpaperService s;
	WallpaperService.Engine engine;

	/** Sets the local clock's hour. */
	LiveWallpaperServiceTest hour(int hour) {
		// Zone offset that lands on the wanted hour, folded into -12 to 11: at 03 UTC, asking for
		// 22 gives floorMod(31, 24) - 12 = -5, formatted as GMT-05:00, and 3 - 5 wraps to 22.
		int offset = Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
		return this;
	}

	LiveWallpaperServiceTest start(int hour) {
		hour(hour).s = Robolectric.buildService(LiveWallpaperService.class).create().get();
		// Platform order for a wallpaper engine: create, surface created, sized to 1080 by 1920,
		// then visible; touch and the position checks assume that portrait size.
		engine = s.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		return this;
	}

	LiveWallpaperServiceTest run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		return this;
	}

	/** At the scene point x, y of an unpanned camera. */
	LiveWallpaperServiceTest touch(int action, float x, float y) {
		// MotionEvent y grows downward, so scene y is flipped against the 1920 height that start
		// sets; after a resize this no longer matches.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 1920 - y, 0));
		return this;
	}

	SharedPreferences.Editor options() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	float cameraX() {
		return s.getEngine().getCamera().getCenterX();
	}

	/**
	 * Names direct children only, in order, so entities inside a child, such as the rays of
	 * ParticleSunRays, are not listed.
	 */
	String scene() {
		String names = "";
		for (int i = 0; i < s.getEngine().getScene().getChildCount(); i++)
			names += s.getEngine().getScene().getChildByIndex(i).getClass().getSimpleName() + " ";
		return names;
	}

	Text hud(int line) {
		return (Text) s.mhud.getChildByIndex(line);
	}

	String line(int line) {
		return "" + hud(line).getText();
	}

	@Test
	public void eachPeriodBuildsItsSceneAndAChangeRebuildsIt() {
		start(12).run(0.1);
		assertEquals("MovableSprite SpriteFlare " + CROWS + CLOUDS + WAVES + "ParticleSunRays " + PROPS, scene());
		hour(19).run(0.1);
		assertEquals("MovableSprite " + CROWS + CLOUDS + WAVES + PROPS, scene());
		assertEquals(0.3f, s.spritePalm.getRed(), 0);
		hour(1).run(0.1);
		assertEquals("MovableSprite ParticleStars " + CROWS + "SpriteMoon " + CLOUDS + "SpriteTiledComet " + WAVES + PROPS, scene());
		assertEquals(5, s.getTextureManager().texturesLoaded);
	}

	@Test
	public void framesAnimateWithinTheirRanges() {
		// Cloud 0 starts one unit before its wrap point, sky width plus half its width, so the
		// 5-second run passes through the jump to minus half its width.
		start(12).s.spriteClouds[0].setX(s.spriteSky.getWidth() + s.spriteClouds[0].getWidth() / 2 - 1);
		float waveX = s.spritesWaves[0].getX(), skyX = s.spriteSky.getX();
		run(5);
		assertTrue(waveX != s.spritesWaves[0].getX() && Math.abs(s.spritesWaves[0].getX() - 540) <= s.spriteBkg.getWidth() / 4);
		assertTrue(s.spriteClouds[0].getX() < 0 && s.spriteSky.getX() > skyX);
		assertTrue(s.spriteCrow[0].getX() > 0 && s.spriteCrow[0].getCurrentTileIndex() > 0);
		assertTrue(s.spriteFlare.getAlpha() != 1 && s.particleSunRays.getRotation() != 0);
		hour(1).run(0.1);
		float cometX = 1080;
		// The night comet first waits out the 5 to 20 s pause that SpriteTiledComet.start draws,
		// then flies left at 300 a second; 25 one-second samples keep the smallest x.
		for (int i = 0; i < 25; i++, run(1)) cometX = Math.min(cometX, s.spriteComet.getX());
		assertTrue(cometX < 540);
	}

	@Test
	public void dragPansTheCameraInsideTheBackgroundAndANewSurfaceSizeRebuildsAndRecentres() {
		start(12).touch(ACTION_DOWN, 800, 1000).touch(ACTION_MOVE, 770, 1000).run(3);
		assertEquals(615, cameraX(), 0);
		touch(ACTION_MOVE, 750, 1000).run(3); // Too short.
		assertEquals(615, cameraX(), 0);
		// Dragging right moves the camera left until the bound holds its centre 540 inside the
		// background's left edge.
		for (int x = 780; x < 1200; x += 30) touch(ACTION_MOVE, x, 1000).run(3);
		assertEquals(s.spriteBkg.getX() - s.spriteBkg.getWidth() / 2 + 540, cameraX(), 0.01);
		engine.onSurfaceChanged(null, 0, 1920, 1080);
		run(35);
		assertEquals(2496, s.spriteBkg.getWidth(), 0.01);
		assertEquals(960, cameraX(), 0);
	}

	@Test
	public void touchedSandTowerDisappearsAndComesBackAndTouchedPalmSwaysAndSettles() {
		float x = start(12).s.spriteSandTower.getX(), y = s.spriteSandTower.getY();
		touch(ACTION_DOWN, x, y + s.spriteSandTower.getHeight()).run(1);
		assertNull(s.spriteSandTower.getShaderProgram());
		touch(ACTION_DOWN, x, y).run(1);
		assertSame(ShaderVerticalDisappear.getInstance(), s.spriteSandTower.getShaderProgram());
		// 1 + 5.5 s passes the 6-second cycle, which ends by clearing the shader.
		run(5.5);
		assertNull(s.spriteSandTower.getShaderProgram());
		touch(ACTION_DOWN, s.spritePalm.getX() + s.spritePalm.getWidth() / 2 - 50, s.spritePalm.getY()).run(0.3);
		assertNotEquals(0, s.spritePalm.getRotation(), 0);
		assertEquals(0, s.spriteBranch.getRotation(), 0);
		// 0.3 + 4 s passes the 4-second decay, which sets rotation to exactly 0.
		run(4);
		assertEquals(0, s.spritePalm.getRotation(), 0);
	}

	@Test
	public void hudShowsDateCpuAndTheNearestWeatherOnTheMiddleHomeScreen() throws Exception {
		Location place = new Location("");
		place.setLatitude(59);
		place.setLongitude(17);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, place);
		int port = WeatherServer.start(0, Path.of("stubs/weather/stations.txt")).getAddress().getPort();
		options().putString("weatherServiceUrl", "http://127.0.0.1:" + port + "/").commit();
		start(12).run(0.1);
		// The fetch runs on its own thread, so looper runs alternate with real 20 ms sleeps, for
		// about 2 s at most.
		for (int i = 0; i < 100 && hud(1).getWidth() == 0; i++, Thread.sleep(20)) run(0.02);
		assertTrue(line(0).matches(".*20\\d\\d.*"));
		assertEquals(Color.DKGRAY, hud(0).getFont().getColor());
		assertTrue(line(1).startsWith("Stockholm"));
		assertTrue(line(2).matches("CPU: \\d+%"));
		// A 0.25 step counts as five home screens; the second call, with a zero step, is expected
		// to keep that count, with screen 2 current.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		engine.onOffsetsChanged(0.25f, 0, 0, 0, 0, 0);
		run(0.1);
		assertTrue(s.homeScreensCount == 5 && s.currentScreen == 2 && hud(1).getWidth() > 0);
		engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		run(0.1);
		assertEquals("", line(1));
		hour(1).run(0.1);
		assertEquals(Color.WHITE, hud(0).getFont().getColor());
	}

	@Test
	public void optionChangesShowOnTheNextFramesWithNoWeatherService() {
		start(12).run(1.5);
		assertEquals("", line(1));
		options().putBoolean("showCPUInfo", false).putInt("showDateInfoFontSize", 60).commit();
		run(0.1);
		assertFalse(s.textCPUInfo.isLoaded());
		// Reloading the date line detaches it and appends it after the weather line, so it is now
		// HUD child 1.
		assertEquals(60, hud(1).getHeight(), 0);
		// A font file missing from assets leaves no HUD children, because each line unloads before
		// its font is built.
		options().putString("prfFontType", "missing.ttf").commit();
		run(0.1);
		assertEquals(0, s.mhud.getChildCount());
		options().putString("prfFontType", "DejaVuSans.ttf").commit();
		run(0.1);
		assertEquals(2, s.mhud.getChildCount());
	}
}
