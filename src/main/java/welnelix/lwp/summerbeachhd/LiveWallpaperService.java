/*
 * A day/evening/night beach scene for an AndEngine live wallpaper. onCreateEngineOptions builds
 * the camera from the display size, onCreateResources picks the period of day and loads texture
 * atlases with AtlasesLoad, and onCreateScene builds the sprites with LoadResources and adds HUD
 * text overlays. A per-frame update handler refreshes the overlays and reloads atlases and sprites
 * whenever DateInfo reports a new period. Horizontal touch drags pan the camera across the wide
 * background, and launcher offsets give the home-screen count and index used by the weather text.
 * The region fields are shared state: LoadResources needs AtlasesLoad to have filled them first.
 */
package welnelix.lwp.summerbeachhd;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import welnelix.andengine.particles.ParticleStars;
import welnelix.andengine.particles.ParticleSunRays;
import welnelix.andengine.shaders.ShaderVerticalDisappear;
import welnelix.andengine.sprites.MovableSprite;
import welnelix.andengine.sprites.SpriteBranch;
import welnelix.andengine.sprites.SpriteClouds;
import welnelix.andengine.sprites.SpriteFlare;
import welnelix.andengine.sprites.SpriteMoon;
import welnelix.andengine.sprites.SpriteSandTower;
import welnelix.andengine.sprites.SpriteStem;
import welnelix.andengine.sprites.SpriteTiledComet;
import welnelix.andengine.sprites.SpriteTiledCrow;
import welnelix.andengine.sprites.SpriteWave;
import welnelix.andengine.textinfo.TextCPUInfo;
import welnelix.andengine.textinfo.TextDateTime;
import welnelix.andengine.textinfo.TextWeatherInfo;
import welnelix.utils.DateInfo;
import welnelix.utils.Utils;

import java.io.IOException;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService
		implements SharedPreferences.OnSharedPreferenceChangeListener, IOffsetsChanged {
	private static final String TAG = "!welnelix.lwp.summerbeachhd";

	/**
	 * Each atlas owns the regions created from it just below; AtlasesLoad replaces both the atlas
	 * and its regions together.
	 */
	BitmapTextureAtlas atlasBkg;
	ITextureRegion regionBkg;
	ITextureRegion regionFront;
	BitmapTextureAtlas atlas1;
	ITextureRegion regionSandTower;
	ITextureRegion regionBranch;
	ITextureRegion regionFlare;
	ITextureRegion regionShip;
	ITextureRegion regionPalm;
	ITiledTextureRegion regionCrow;
	ITextureRegion[] regionClouds = new ITextureRegion[4];
	BitmapTextureAtlas atlas2;
	BitmapTextureAtlas atlas3;
	ITextureRegion regionSky;
	ITextureRegion regionSunRay;
	ITextureRegion regionStar;
	ITextureRegion regionMoon;
	BitmapTextureAtlas atlas4;
	ParticleStars particleStars;
	ParticleSunRays particleSunRays;
	ITextureRegion regionWave[] = new ITextureRegion[2];
	ITiledTextureRegion regionComet;

	Sprite spriteBkg;
	Sprite spriteFront;
	SpriteSandTower spriteSandTower;
	Sprite spriteBranch;
	Sprite spriteFlare;
	Sprite spriteShip;
	/**
	 * Eight cloud sprites share the four cloud regions, taken in turn.
	 */
	SpriteClouds[] spriteClouds = new SpriteClouds[8];
	SpriteStem spritePalm;
	SpriteTiledCrow[] spriteCrow = new SpriteTiledCrow[3];
	MovableSprite spriteSky;
	SpriteMoon spriteMoon;
	SpriteTiledComet spriteComet;
	SpriteWave[] spritesWaves = new SpriteWave[2];

	private Scene mScene;
	private SmoothCamera mCamera;
	HUD mhud = new HUD();

	TextDateTime textDateTime;
	TextWeatherInfo textWeatherInfo;
	TextCPUInfo textCPUInfo;

	/**
	 * Set from the display metrics at startup, then updated by onSurfaceChanged; every layout size
	 * in LoadResources derives from these two values.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	/**
	 * -1 marks "no offset seen yet"; _onOffsetsChanged replaces it with the first xOffset it
	 * receives.
	 */
	float previousScreenOffset = -1;
	boolean firstOnSurfaceChanged = true;

	/**
	 * 0 is day, 2 is night, and any other value gets the evening sky with the dark ("night_") sand
	 * tower.
	 */
	int currentPeriodOfDay = 0;
	/**
	 * Derived from launcher offsets in _onOffsetsChanged and passed to the weather overlay.
	 */
	int homeScreensCount = 0;
	int currentScreen = 0;
	float time = 0;

	/**
	 * Sets a new camera target one fixed step to the side; with SmoothCamera, setCenter glides
	 * toward the target instead of jumping. Deltas under 0.1 are ignored, and the bounds set in
	 * LoadResources stop the camera at the background's edges.
	 */
	void smoothMoveSprites(boolean toLeft, float dOffset) {
		if (dOffset < 0.1f) return;
		float xCamera = mCamera.getCenterX();
		final float step = 75.0f;
		// A leftward finger drag moves the camera center right (higher x), so the scene follows
		// the finger.
		if (toLeft) xCamera += step;
		else {
			xCamera -= step;
		}
		final float yCamera = mCamera.getCenterY();
		mCamera.setCenter(xCamera, yCamera);
	}

	float mTouchX = 0;
	float mTouchY = 0;

	/**
	 * Works with screen pixels, where y grows downward; scene coordinates grow upward, so y is
	 * flipped before it reaches scene objects.
	 */
	@Override
	public void _onTouch(MotionEvent event) {
		if (event != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchX = event.getX();
				mTouchY = event.getY();

				// Left edge of the visible area in scene x, so the touch x can be turned into a
				// position on the pannable scene.
				float xCam = mCamera.getCenterX() - screenWidth / 2;
				if (spriteSandTower != null)
					spriteSandTower.touch(mTouchX + xCam, screenHeight - mTouchY);

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float tX = event.getX();
				float tY = event.getY();

				// Each MOVE is measured from the previous event, not from the DOWN point. On a
				// 1080-pixel-wide screen, a 21-pixel step gives 21/1080*5 ≈ 0.097 and is ignored,
				// while a 22-pixel step gives ≈ 0.102 and moves the camera 75 units.
				float dx = tX - mTouchX;
				if (dx < 0) {
					smoothMoveSprites(true, -1 * (dx / screenWidth) * 5.0f);
				} else {
					smoothMoveSprites(false, (dx / screenWidth) * 5.0f);
				}

				// Updated even when no move happened, so a slow drag made of small steps never
				// pans.
				mTouchX = tX;
				mTouchY = tY;
			}
			// Still forwarded to the base service after local handling; null events are dropped
			// entirely.
			super._onTouch(event);
		}
	}

	/**
	 * Reads the default display's full pixel size.
	 */
	void getScreenWidthHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	/**
	 * Detaches every scene sprite and nulls its field, so LoadResources can rebuild from scratch.
	 * The HUD text overlays are left alone. Each check is null-guarded, so this is harmless on a
	 * first run or when a period skipped some sprites.
	 */
	void freeResources() {

		if (spriteComet != null) {
			spriteComet.detachSelf();
			spriteComet = null;
		}

		if (spriteSandTower != null) {
			spriteSandTower.detachSelf();
			spriteSandTower = null;
		}

		if (spriteBkg != null) {
			spriteBkg.detachSelf();
			spriteBkg = null;
		}

		if (spriteSky != null) {
			spriteSky.detachSelf();
			spriteSky = null;
		}

		if (spriteMoon != null) {
			spriteMoon.detachSelf();
			spriteMoon = null;
		}

		if (spriteFront != null) {
			spriteFront.detachSelf();
			spriteFront = null;
		}

		if (spriteShip != null) {
			spriteShip.detachSelf();
			spriteShip = null;
		}

		if (spriteFlare != null) {
			spriteFlare.detachSelf();
			spriteFlare = null;
		}

		if (spriteBranch != null) {
			// Branch and palm were registered as touch areas in LoadResources, so they must be
			// unregistered as well as detached, or the scene keeps routing touches to them.
			mScene.unregisterTouchArea(spriteBranch);
			spriteBranch.detachSelf();
			spriteBranch = null;
		}
		if (spritePalm != null) {
			mScene.unregisterTouchArea(spritePalm);
			spritePalm.detachSelf();
			spritePalm = null;
		}

		for (int i = 0; i < spriteCrow.length; ++i)
			if (spriteCrow[i] != null) {
				spriteCrow[i].detachSelf();
				spriteCrow[i] = null;
			}

		if (particleSunRays != null) {
			particleSunRays.detachSelf();
			particleSunRays = null;
		}
		if (particleStars != null) {
			particleStars.detachSelf();
			particleStars = null;
		}

		for (int i = 0; i < spriteClouds.length; ++i) {
			if (spriteClouds[i] != null) {
				spriteClouds[i].detachSelf();
				spriteClouds[i] = null;
			}
		}

		for (int i = 0; i < spritesWaves.length; ++i)
			if (spritesWaves[i] != null) {
				spritesWaves[i].detachSelf();
				spritesWaves[i] = null;
			}
	}

	/**
	 * Builds all scene sprites from the current regions, screen size and period of day. It must
	 * run after AtlasesLoad. Passing true clears the previous sprites first, which is needed on
	 * rebuilds to avoid duplicate children.
	 */
	void LoadResources(boolean freeResources) {

		if (freeResources)
			freeResources();

		float dimension = 800;
		// Height is scaled against an 800-pixel design height; width then keeps the background
		// image's aspect ratio.
		float h = Utils.proportionalF(dimension, screenHeight, regionBkg.getHeight());
		float w = Utils.proportionalF(regionBkg.getHeight(), h, regionBkg.getWidth());

		// Keeps the background at least 30% wider than the screen, leaving room to pan. For
		// example, a 1080-pixel screen forces a width of at least 1404.
		if (w < 1.3f * screenWidth)
			w = 1.3f * screenWidth;

		// The y value is the sprite's center, so h/2 puts the background's bottom edge on the
		// bottom of the screen.
		spriteBkg = new Sprite(screenWidth / 2, h / 2, w, h, regionBkg, getVertexBufferObjectManager());
		spriteBkg.setZIndex(10);
		mScene.attachChild(spriteBkg);
		mCamera.setBoundsEnabled(true);
		// The horizontal limits match the background sprite's left and right edges. Equal min and
		// max y pin the camera vertically, so drags can only pan sideways.
		mCamera.setBounds(spriteBkg.getX() - spriteBkg.getWidth() / 2, screenHeight / 2,
				spriteBkg.getX() + spriteBkg.getWidth() / 2, screenHeight / 2);

		w = spriteBkg.getWidth();
		// The front layer takes the background's final width and keeps its own aspect ratio.
		h = Utils.proportionalF(regionFront.getWidth(), w, regionFront.getHeight());

		spriteFront = new Sprite(screenWidth / 2, h / 2, w, h, regionFront, getVertexBufferObjectManager());
		spriteFront.setZIndex(20);
		mScene.attachChild(spriteFront);

		int idx = 0;
		h = spriteBkg.getHeight() * 0.9f;
		// Each wave is centered at 60% of the background's height, measured up from its bottom
		// edge.
		float y = spriteBkg.getY() - spriteBkg.getHeight() / 2 + spriteBkg.getHeight() * 0.6f;
		for (int i = 0; i < spritesWaves.length; ++i) {
			if (idx >= regionWave.length) idx = 0;
			// Both waves get the same horizontal range, a quarter of the background width on
			// either side of its center. The idx wrap makes extra waves reuse regions.
			spritesWaves[i] = new SpriteWave(spriteBkg.getX() - spriteBkg.getWidth() / 4, spriteBkg.getX()
					+ spriteBkg.getWidth() / 4,
					y, spriteBkg.getWidth(), h, regionWave[idx], getVertexBufferObjectManager());
			spritesWaves[i].setZIndex(15);
			mScene.attachChild(spritesWaves[i]);
			++idx;
		}

		// Sun rays and the lens flare appear only during the day.
		if (currentPeriodOfDay == 0) {
			particleSunRays = new ParticleSunRays(screenWidth, screenHeight, regionSunRay,
					getVertexBufferObjectManager());
			particleSunRays.setZIndex(50);
			mScene.attachChild(particleSunRays);

			int minResolution = 480;
			int resolutionFlare = 150;

			// Scaled by the shorter screen side against a 480-pixel base, so the flare keeps the
			// same share of a portrait or landscape screen.
			h = Utils.proportionalF(minResolution, screenWidth < screenHeight ? screenWidth : screenHeight, resolutionFlare);
			w = Utils.proportionalF(regionFlare.getHeight(), h, regionFlare.getWidth());

			// Placed so the flare's top edge touches the top of the screen.
			spriteFlare = new SpriteFlare(screenWidth / 2, screenHeight - h / 2, w, h, regionFlare,
																		getVertexBufferObjectManager());
			spriteFlare.setZIndex(1);
			mScene.attachChild(spriteFlare);
		}

		w = spriteBkg.getWidth();
		h = screenHeight * 0.60f;

		// The sky covers the top 60% of the screen: its center sits h/2 below the top edge.
		spriteSky = new MovableSprite(null, 0.0f, spriteBkg.getWidth(), 0.75f, screenWidth / 2, screenHeight - h / 2, w, h,
				regionSky,
				getVertexBufferObjectManager());
		spriteSky.setZIndex(0);
		mScene.attachChild(spriteSky);

		idx = 0;
		// idx cycles 0,1,2,3,0,1,2,3, so the eight clouds use each of the four regions twice.
		for (int i = 0; i < spriteClouds.length; ++i) {
			if (idx >= regionClouds.length) idx = 0;

			int minResolution = 480;

			int resolutionCloud = 236;
			// Cloud height is scaled like the flare, with 236 pixels at a 480-pixel short side.
			h = Utils.proportionalF(minResolution, screenWidth < screenHeight ? screenWidth : screenHeight, resolutionCloud);
			w = Utils.proportionalF(regionClouds[idx].getHeight(), h, regionClouds[idx].getWidth());

			spriteClouds[i] = new SpriteClouds(spriteSky.getWidth(), screenHeight, w, h, regionClouds[idx],
																				 getVertexBufferObjectManager());
			spriteClouds[i].setZIndex(5);
			mScene.attachChild(spriteClouds[i]);
			++idx;
		}

		for (int i = 0; i < spriteCrow.length; ++i) {
			spriteCrow[i] = new SpriteTiledCrow(screenWidth, screenHeight, regionCrow,
					getVertexBufferObjectManager());

			spriteCrow[i].setZIndex(2);
			mScene.attachChild(spriteCrow[i]);
		}

		// Stars, moon and comet are created only at night; in other periods these fields stay
		// null.
		if (currentPeriodOfDay == 2) {
			// The star field covers the same area as the sky sprite.
			particleStars = new ParticleStars(screenWidth / 2, (screenHeight - spriteSky.getHeight() / 2), spriteSky.getWidth(),
					spriteSky.getHeight(), regionStar, getVertexBufferObjectManager());
			particleStars.setZIndex(1);
			mScene.attachChild(particleStars);

			spriteMoon = new SpriteMoon(screenWidth, screenHeight, regionMoon, getVertexBufferObjectManager());
			spriteMoon.setZIndex(2);
			mScene.attachChild(spriteMoon);

			spriteComet = new SpriteTiledComet(screenWidth, screenHeight, regionComet, getVertexBufferObjectManager());
			spriteComet.setZIndex(13);
			mScene.attachChild(spriteComet);
		}

		dimension = 800;
		h = Utils.proportionalF(dimension, screenHeight, 500.0f);
		w = Utils.proportionalF(regionSandTower.getHeight(), h, regionSandTower.getWidth());
		float xOnBkg = 450;
		// 450 is a position in the background image's own pixels. It is mapped onto the stretched
		// sprite width, then offset from the sprite's left edge.
		float x = Utils.proportionalF(regionBkg.getWidth(), spriteBkg.getWidth(), xOnBkg);
		spriteSandTower = new SpriteSandTower(spriteBkg.getX() - spriteBkg.getWidth() / 2 + x, h * 0.4f,
				w, h, regionSandTower, getVertexBufferObjectManager());
		spriteSandTower.setZIndex(100);
		mScene.attachChild(spriteSandTower);

		dimension = 800;
		h = Utils.proportionalF(dimension, screenHeight, 450.0f);
		w = Utils.proportionalF(regionBranch.getHeight(), h, regionBranch.getWidth());
		float yOnBkg = 350;
		// 350 is a y position in background image pixels, mapped onto the sprite's height.
		y = Utils.proportionalF(regionBkg.getHeight(), spriteBkg.getHeight(), yOnBkg);
		// The branch's center sits 40% of its width inside the background's right edge, so part of
		// it hangs past that edge.
		spriteBranch = new SpriteBranch(spriteBkg.getX() + spriteBkg.getWidth() / 2 - w * 0.4f, y,
				w, h, regionBranch, getVertexBufferObjectManager());
		spriteBranch.setZIndex(100);
		mScene.attachChild(spriteBranch);
		mScene.registerTouchArea(spriteBranch);

		dimension = 800;
		h = Utils.proportionalF(dimension, screenHeight, 550.0f);
		w = Utils.proportionalF(regionPalm.getHeight(), h, regionPalm.getWidth());
		xOnBkg = 150;
		x = Utils.proportionalF(regionBkg.getWidth(), spriteBkg.getWidth(), xOnBkg);

		// h/2 - 50 puts the palm's base 50 units below the bottom of the screen.
		spritePalm = new SpriteStem(spriteBkg.getX() - spriteBkg.getWidth() / 2 + x, h / 2 - 50, w, h, regionPalm,
				getVertexBufferObjectManager());
		spritePalm.setZIndex(100);
		mScene.attachChild(spritePalm);
		mScene.registerTouchArea(spritePalm);

		// Darken the scene sprites outside of the day period
		if (currentPeriodOfDay != 0) {
			// A 0.3 multiplier on each channel darkens the textures to 30% brightness.
			float red = 0.3f, green = 0.3f, blue = 0.3f;

			spriteBkg.setColor(red, green, blue);

			spriteFront.setColor(red, green, blue);

			spriteBranch.setColor(red, green, blue);

			spriteSandTower.setColor(red, green, blue);

			spritePalm.setColor(red, green, blue);

			for (int i = 0; i < spritesWaves.length; ++i)
				spritesWaves[i].setColor(red, green, blue);

			for (int i = 0; i < spriteCrow.length; ++i)
				spriteCrow[i].setColor(red, green, blue);
		}

		// Applies the z-indices: sky at 0, then flare/stars, crows/moon, clouds, background,
		// comet, waves, front, sun rays, and finally tower, branch and palm at 100.
		mScene.sortChildren();
	}

	/**
	 * Creates and loads the five atlases with the regions that fit the current period. Passing
	 * true first detaches the sprites that use the old regions and then unloads the old atlases,
	 * and it must be followed by LoadResources(true) so new sprites pick up the new regions.
	 */
	void AtlasesLoad(boolean freeResources) {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		if (freeResources) {
			freeResources();
			atlasBkg.unload();
			atlas1.unload();
			atlas2.unload();
			atlas3.unload();
			atlas4.unload();
		}

		String prefix = "";
		String clouds = "even_cl";
		String filename = "sky_evening.jpg";

		// Evening and night both use the "night_" sand tower; sky and cloud names default to
		// evening and are overridden for day (0) and night (2).
		if (currentPeriodOfDay != 0) {
			prefix = "night_";
		}

		if (currentPeriodOfDay == 2) {
			filename = "sky_night.jpg";
			clouds = "night_cl";
		}

		if (currentPeriodOfDay == 0) {
			filename = "sky_day.jpg";
			clouds = "day_cl";
		}

		// Each region sits at a fixed pixel offset inside its atlas. Changing an image's size
		// means checking that it still fits and does not overlap its neighbours in the same atlas.
		atlasBkg = new BitmapTextureAtlas(getTextureManager(), 768, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionWave[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBkg, this, "wave01.png", 0, 0);
		regionWave[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBkg, this, "wave02.png", 0, 290);
		// The comet sheet is split into 12 columns and 3 rows of tiles.
		regionComet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBkg, this, "comet.png", 0, 570, 12, 3);

		atlasBkg.load();

		atlas1 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSandTower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this,
				prefix + "sandTower.png", 0, 0);
		// The bird sheet is a 5 by 5 tile grid.
		regionCrow = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas1, this, "bird.png", 512, 0, 5, 5);
		regionBranch = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "branch.png", 0, 600);

		regionFlare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "flare.png", 330, 600);
		regionShip = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "ship.png", 460, 600);
		regionPalm = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "palm.png", 561, 513);

		atlas1.load();

		atlas2 = new BitmapTextureAtlas(getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionClouds[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, clouds + "1.png", 0, 0);
		regionClouds[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, clouds + "2.png", 512, 0);
		regionClouds[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, clouds + "3.png", 0, 238);
		regionClouds[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, clouds + "4.png", 512, 238);
		atlas2.load();

		atlas3 = new BitmapTextureAtlas(getTextureManager(), 1024, 805, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas3, this, filename, 0, 0);
		regionStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas3, this, "star.png", 650, 602);
		regionMoon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas3, this, "moon.png", 690, 602);
		regionSunRay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas3, this, "sun_ray.png", 0, 635);
		atlas3.load();

		atlas4 = new BitmapTextureAtlas(getTextureManager(), 1024, 660, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionBkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas4, this, "bkg.png", 0, 0);
		regionFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas4, this, "front.png", 0, 445);
		atlas4.load();

	}

	/**
	 * Runs before onCreateScene, so the period and regions are ready when LoadResources first
	 * reads them. The shader is loaded into the engine and set up with the current screen size.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		App.OnStart(getApplicationContext());
		App.getCommonOptions(this.getApplicationContext());

		getScreenWidthHeight();

		currentPeriodOfDay = DateInfo.getCurrentPeriodOfDay(this, true);

		AtlasesLoad(false);
		getShaderProgramManager().loadShaderProgram(ShaderVerticalDisappear.getInstance());
		ShaderVerticalDisappear.getInstance().setup(this.getEngine(), screenWidth, screenHeight);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		// Runs every frame. It re-reads the shared options, then shows or unloads each HUD overlay
		// to match its option. Each overlay is wrapped separately, so an exception in one is
		// swallowed without skipping the others or the period check.
		mEngine.registerUpdateHandler(new FPSLogger() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				App.getCommonOptions(LiveWallpaperService.this);

				// The overlays receive a day flag, true only for period 0.
				boolean isDay = currentPeriodOfDay == 0;

				try {
					if (App.showDateInfo) {
						textDateTime.update(App.showDateInfoFontSize, App.prfFontType, screenWidth, screenHeight, isDay);
					} else {
						if (textDateTime.isLoaded()) {
							textDateTime.unload();
						}
					}
				} catch (Exception e) {
				}

				try {
					if (App.showWeatherInfo) {
						textWeatherInfo.update(App.showWeatherInfoFontSize, App.prfFontType,
								screenWidth, screenHeight, homeScreensCount, currentScreen, isDay);
					} else {
						if (textWeatherInfo.isLoaded()) {
							textWeatherInfo.unload();
						}
					}
				} catch (Exception e) {
				}

				try {
					if (App.showCPUInfo) {
						textCPUInfo.update(App.showCPUInfoFontSize, App.prfFontType, screenWidth, screenHeight, isDay);
					} else {
						if (textCPUInfo.isLoaded()) {
							textCPUInfo.unload();
						}
					}
				} catch (Exception e) {
				}

				// call atlases load only if different period of the day
				if (DateInfo.getCurrentPeriodOfDay(LiveWallpaperService.this, false) != currentPeriodOfDay) {
					currentPeriodOfDay = DateInfo.getCurrentPeriodOfDay(LiveWallpaperService.this, false);
					AtlasesLoad(true);
					LoadResources(true);
				}
			}

			@Override
			public void reset() {
			}
		});

		// The scene must exist before LoadResources, which attaches every sprite to it.
		mScene = new Scene();

		LoadResources(false);

		// Overlay constructor errors are swallowed; the update handler's try blocks then cover any
		// overlay left null.
		try {
			boolean isDay = currentPeriodOfDay == 0;

			textDateTime = new TextDateTime(mhud, App.showDateInfoFontSize, App.prfFontType,
					getVertexBufferObjectManager(), mEngine, getAssets(), isDay);
			textWeatherInfo = new TextWeatherInfo(mhud, App.showWeatherInfoFontSize, App.prfFontType,
					getVertexBufferObjectManager(), mEngine, getAssets(), getApplicationContext(), isDay);
			textCPUInfo = new TextCPUInfo(mhud, App.showCPUInfoFontSize, App.prfFontType,
					getVertexBufferObjectManager(), mEngine, getAssets(), getApplicationContext(), isDay);
		} catch (Exception e) {
		}

		getEngine().registerUpdateHandler(new FPSLogger());
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d(TAG, "onCreateEngineOptions");

		getScreenWidthHeight();

		// The camera covers the whole screen. SmoothCamera's 35 units per second x and y speeds
		// set how quickly the camera reaches each drag target.
		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight, 35f, 35f, 5f);
		// Jumps straight to the screen center at startup, unlike the gradual setCenter used during
		// drags.
		mCamera.setCenterDirect(screenWidth / 2, screenHeight / 2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);
		mhud.setPosition(0, 0);

		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), mCamera);
	}

	/**
	 * Sprites are rebuilt only when the size actually changes, since every layout value depends on
	 * it. The camera and HUD are re-centered on every call.
	 */
	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		if (screenWidth != pWidth || screenHeight != pHeight) {
			screenWidth = pWidth;
			screenHeight = pHeight;
			LoadResources(true);
		}
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		// Snaps the pan back to the middle of the screen.
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);
		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws IOException {
		Log.d(TAG, "onPopulateScene");
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
							   int yPixelOffset) {

	}

	/**
	 * Converts launcher offsets to a screen count and index. With xOffsetStep 0.25 there are
	 * (int)(1/0.25)+1 = 5 screens, and xOffset 0.5 gives screen 2. Truncation keeps 0.74/0.25 =
	 * 2.96 on screen 2. A zero step leaves both values unchanged.
	 */
	@Override
	public void _onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
	                              int xPixelOffset, int yPixelOffset) {
		if (xOffsetStep != 0) {
			homeScreensCount = (int) (1 / xOffsetStep) + 1;
			currentScreen = (int) (xOffset / xOffsetStep);
		}

		if (previousScreenOffset == -1) {
			previousScreenOffset = xOffset;
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}
}
