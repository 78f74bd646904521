/*
 * Runs an animated aquarium as a live wallpaper. The engine constructor loads the user's settings
 * into the service's fields, measures the display and builds the fixed scenery: a particle scene,
 * a row of light glints and two bubble spawners. Each time the wallpaper becomes visible, a new
 * thread executes run, which decodes the background, fish and seaweed bitmaps for the current
 * settings and then draws frames until visibility is lost or a newer thread takes over. The outer
 * fields are the state shared by the preference listener, the constructor and every render thread.
 */
package pridarix.livewallpaper.aquarium;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import pridarix.livewallpaper.aquarium.util.BitmapUtils;
import pridarix.livewallpaper.aquarium.sprite.FishSprite;
import pridarix.livewallpaper.aquarium.sprite.SwayingSprite;
import pridarix.livewallpaper.aquarium.sprite.SwimmerSpawner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AquariumLiveWallpaper extends WallpaperService {

	/**
	 * These settings live on the service, not the engine, so every engine it creates writes and
	 * reads the same values.
	 */
	private int colorMode = 0;
	private int themeIndex = 0;
	private int seaweedIndex = 0;
	private int fishCount = 0;

	@Override
	public Engine onCreateEngine() {
		return new AquariumEngine();
	}

	public final class AquariumEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener, Runnable {

		/**
		 * Both are volatile because the main thread writes them while the render thread reads them
		 * in its loop condition.
		 */
		private volatile boolean running;
		private volatile Thread renderThread;
		/**
		 * Each frame is drawn while this lock is held, so a new thread cannot draw while an older
		 * one is still finishing its last frame.
		 */
		private Object lock;
		private Bitmap background;
		private float floorY;
		/**
		 * Launcher scroll position, 0 on the leftmost page and 1 on the rightmost, used to slide
		 * the background.
		 */
		private float xOffset;
		private Context appContext;
		private List<FishSprite> fishes;
		private Random random;
		private int screenWidth;
		private int screenHeight;
		private ParticleSystem scene;
		private Paint paint;
		private SharedPreferences prefs;
		private int scrollMode;

		private Bitmap seaweed;
		private Bitmap sunBitmap;

		private SwimmerSpawner smallBubble;
		private SwimmerSpawner largeBubble;
		private List<SwayingSprite> glints;

		public AquariumEngine() {
			// Init variables and resources
			super();
			running = false;
			renderThread = null;
			lock = new Object();
			background = null;
			seaweed = null;
			scrollMode = 2;
			random = new Random();
			appContext = getApplicationContext();
			sunBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sun);
			smallBubble = new SwimmerSpawner(120, 400, 10, 10, BitmapFactory.decodeResource(getResources(), R.drawable.poopoo));
			largeBubble = new SwimmerSpawner(220, 410, 12, 12, BitmapFactory.decodeResource(getResources(), R.drawable.poopoo));
			glints = new ArrayList<SwayingSprite>();
			fishes = new ArrayList<FishSprite>();

			// Init preferences
			prefs = getSharedPreferences("wallpapersettings", MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
			// A null key makes the listener load all four settings now, which has to happen before
			// fishCount is used by createParticles below.
			onSharedPreferenceChanged(prefs, null);

			// Display details
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// The starting size comes from the display; onSurfaceChanged later overwrites it with
			// the surface size.
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();

			paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2.0F);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.FILL);
			scene = new ParticleSystem(screenWidth, screenHeight);
			scene.createParticles(AquariumLiveWallpaper.this.fishCount);

			int GlintX = 0;
			int GlintHeight = 0;
			int GlintWidth = 0;
			// Glint width steps with screen width: 63 above 320 px, 53 at exactly 320 px, 45
			// below.
			if(screenWidth>320) GlintWidth = 63;
			else if(screenWidth==320) GlintWidth = 53;
			else GlintWidth = 45;
			int total = screenWidth/20;
			// There is one glint every 20 px, so a 480 px screen gives 480/20 = 24 glints at x =
			// 0, 20, ..., 460. The parabola peaks at i = 15 for any height; with screenHeight 800,
			// i = 0 gives 133 and i = 12 gives 594.
			for(int i=0; i< total;i++){
				// A parabola y=ax^2+bx+c across the screen gives each glint's height
				GlintHeight = (int) (-screenHeight/375f*i*i+0.08*screenHeight*i+screenHeight/6f);

				SwayingSprite tmpGlint = new SwayingSprite(GlintWidth, GlintHeight, sunBitmap);
				tmpGlint.setHomeX(GlintX);
				GlintX = GlintX + 20;
				tmpGlint.setRightBound(screenWidth - GlintWidth);
				tmpGlint.resetStepRate();
				tmpGlint.resetPosition();
				glints.add(tmpGlint);
			}

			smallBubble.setOriginRange(screenWidth, screenHeight);
			largeBubble.setOriginRange(screenWidth, screenHeight);

		}

		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
		}

		/**
		 * Clearing both flags makes the current render loop exit after its frame.
		 */
		public void onDestroy() {
			super.onDestroy();
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			running = false;
			renderThread = null;
		}

		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// running is the stop flag for the loop in run; hiding clears it so that loop ends
			// after its current frame, and a loop that is no longer renderThread ends as well.
			running = visible;
			// Starting a new thread each time the wallpaper is shown means run decodes every
			// bitmap again, so settings changed while it was hidden take effect when it next
			// appears.
			if (visible) {
				renderThread = new Thread(this);
				renderThread.start();
			}
		}

		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			screenWidth = width;
			screenHeight = height;
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		}

		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {

			this.xOffset = xOffset;
		}
		
	

		/**
		 * The key is ignored and all four settings are read again each time; an unknown value
		 * falls back to the first choice, and so does a missing one through the getString
		 * defaults.
		 */
		public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String key) {
			String colorMode = prefs.getString("color_select", "color_yellow");
			if (colorMode.equals("color_yellow"))
				AquariumLiveWallpaper.this.colorMode = 0;
			else if (colorMode.equals("color_white"))
				AquariumLiveWallpaper.this.colorMode = 1;
			else if (colorMode.equals("color_green"))
				AquariumLiveWallpaper.this.colorMode = 2;
			else if (colorMode.equals("color_pink"))
				AquariumLiveWallpaper.this.colorMode = 3;
			else if (colorMode.equals("color_all"))
				AquariumLiveWallpaper.this.colorMode = -1;
			else
				AquariumLiveWallpaper.this.colorMode = 0;

			String theme = prefs.getString("theme_select", "theme_one");
			if (theme.equals("theme_one"))
				AquariumLiveWallpaper.this.themeIndex = 0;
			else if (theme.equals("theme_two"))
				AquariumLiveWallpaper.this.themeIndex = 1;
			else if (theme.equals("theme_three"))
				AquariumLiveWallpaper.this.themeIndex = 2;
			else if (theme.equals("theme_four"))
				AquariumLiveWallpaper.this.themeIndex = 3;
			else if (theme.equals("theme_five"))
				AquariumLiveWallpaper.this.themeIndex = 4;
			else if (theme.equals("theme_six"))
				AquariumLiveWallpaper.this.themeIndex = 5;
			else if (theme.equals("theme_seven"))
				AquariumLiveWallpaper.this.themeIndex = 6;
			else
				AquariumLiveWallpaper.this.themeIndex = 0;

			// The particle scene takes this count only once, in the constructor, while run
			// rebuilds fishes from it each time it starts.
			String fishCount = prefs.getString("count_select", "count_less");
			if (fishCount.equals("count_less"))
				AquariumLiveWallpaper.this.fishCount = 5;
			else if (fishCount.equals("count_more"))
				AquariumLiveWallpaper.this.fishCount = 8;
			else
				AquariumLiveWallpaper.this.fishCount = 5;
			
			String seaweed = prefs.getString("seaweed_select", "seaweed_one");
			if (seaweed.equals("seaweed_one"))
				AquariumLiveWallpaper.this.seaweedIndex = 0;
			else if (seaweed.equals("seaweed_two"))
				AquariumLiveWallpaper.this.seaweedIndex = 1;
			else if (seaweed.equals("seaweed_three"))
				AquariumLiveWallpaper.this.seaweedIndex = 2;
			else if (seaweed.equals("seaweed_four"))
				AquariumLiveWallpaper.this.seaweedIndex = 3;
			else
				AquariumLiveWallpaper.this.seaweedIndex = 0;


		}
		

		/**
		 * Bitmaps are chosen from the settings when the thread starts, so a running loop never
		 * sees a setting change.
		 */
		public void run() {
			switch (AquariumLiveWallpaper.this.themeIndex) {
			case 0:
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg5);
				break;
			case 1:
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
				break;
			case 2:
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
				break;
			case 3:
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
				break;
			case 4:
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
				break;
			case 5:
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg6);
				break;
			case 6:
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg7);
				break;
			default:
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg5);
			}


			

			background = BitmapUtils.scale(background, screenHeight, screenHeight);
			
			fishes.clear();
			for (int index = 0; index < AquariumLiveWallpaper.this.fishCount; index++) {
				// Random fish picture from a run of 13 consecutive drawable ids
				int fishpics = R.drawable.f2 + random.nextInt(13);
				FishSprite fishSprite = new FishSprite(screenWidth, screenHeight, BitmapFactory.decodeResource(getResources(),fishpics));
				fishes.add(fishSprite);
			}


			switch (AquariumLiveWallpaper.this.seaweedIndex) {
			case 0:
				seaweed = BitmapFactory.decodeResource(getResources(),R.drawable.s1);
				break;
			case 1:
				seaweed = BitmapFactory.decodeResource(getResources(),R.drawable.s2);
				break;
			case 2:
				seaweed = BitmapFactory.decodeResource(getResources(),R.drawable.s3);
				break;
			case 3:
				seaweed = BitmapFactory.decodeResource(getResources(),R.drawable.s4);
				break;
			default:
				seaweed = BitmapFactory.decodeResource(getResources(),R.drawable.s1);
				break;
			}
			
			// The identity check ends an older thread once a newer one has been stored in
			// renderThread, even while running is true.
			while (running && renderThread == Thread.currentThread()) {
				synchronized (lock) {
					SurfaceHolder surfaceHolder;
					Canvas canvas;
					surfaceHolder = getSurfaceHolder();
					canvas = null;
					try {
						canvas = surfaceHolder.lockCanvas();
						// lockCanvas can return null when the surface isn't ready; that frame is
						// skipped, but the pause below still happens.
						if (canvas != null) {
							floorY = screenHeight - background.getHeight();
							if (floorY < 0.0F)
								floorY = 0.0F;
							// The preview centres the background; otherwise xOffset slides it
							// across its extra width. With a 1280 px background on a 480 px
							// screen, the preview draws it at -400, and xOffset 0 or 1 draws it at
							// 0 or -800.
							if(isPreview()) canvas.drawBitmap(background, (float)(-0.5*(background.getWidth() - screenWidth)), 0, null);
							else if(scrollMode!=xOffset) canvas.drawBitmap(background, -xOffset*(background.getWidth() - screenWidth), 0, null);

							scene.updateParticles(); //ParticleSystem
							scene.drawParticles(canvas, appContext);
							// The seaweed is pinned to the bottom-right corner.
							canvas.drawBitmap(seaweed, screenWidth - seaweed.getWidth(),  screenHeight - seaweed.getHeight(), null);

							for (SwayingSprite g : glints){
								g.draw(canvas);
							}
							smallBubble.draw(canvas);
							largeBubble.draw(canvas);
						}
					} catch (Exception ex){
						ex.printStackTrace();
					} finally {
						if (canvas != null)
							surfaceHolder.unlockCanvasAndPost(canvas);
					}	

					System.gc();
					// The pause comes on top of the drawing time, so frames arrive at most every
					// 20 ms, fewer than 50 per second.
					try {
						//Determines speed of animation
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		}

	}
}
