/*
 * Drives the wallpaper engine on the Bitmap-backed surface from ShadowWallpaperEngine and compares
 * drawn pixels with the drawables that the stored preferences select. The settings are written
 * before the engine is created and then changed between two show-and-hide cycles of the same
 * engine. The engine must therefore draw a theme change made while it was hidden, without being
 * recreated.
 */
package pridarix.livewallpaper.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowWallpaperEngine.class)
public class AquariumLiveWallpaperTest {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 470;

    private WallpaperService service;

    @Test
    public void drawsStoredSettingsWhileVisible() throws Exception {
        service = Robolectric.setupService(AquariumLiveWallpaper.class);
        SharedPreferences prefs = service.getSharedPreferences("wallpapersettings", Context.MODE_PRIVATE);
        // commit writes synchronously, so both values are stored before the engine is created.
        prefs.edit().putString("theme_select", "theme_two").putString("seaweed_select", "seaweed_three").commit();
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onSurfaceChanged(ShadowWallpaperEngine.surface(WIDTH, HEIGHT), 0, WIDTH, HEIGHT);

        drawFrames(engine);
        assertFrameShows(R.drawable.bg4, R.drawable.s3);

        prefs.edit().putString("theme_select", "theme_five").commit();
        drawFrames(engine);
        // Only the theme changed, so the background must switch to bg1 while the seaweed must
        // still be s3.
        assertFrameShows(R.drawable.bg1, R.drawable.s3);
    }

    /** Shows the wallpaper until it has drawn a whole frame, then hides it. */
    private static void drawFrames(WallpaperService.Engine engine) throws InterruptedException {
        ShadowWallpaperEngine.frames = 0;
        engine.onVisibilityChanged(true);
        // The loop waits for two lockCanvas calls, so the first frame is finished by the time the
        // second begins. It gives up after 1000 × 10 ms, about ten seconds, and the assert below
        // then fails.
        for (int i = 0; i < 1000 && ShadowWallpaperEngine.frames < 2; i++) {
            Thread.sleep(10);
        }
        engine.onVisibilityChanged(false);
        // drawingThread is the thread that last called getSurfaceHolder; hiding the wallpaper must
        // let it end within five seconds.
        ShadowWallpaperEngine.drawingThread.join(5000);
        assertFalse("hiding stops the drawing thread", ShadowWallpaperEngine.drawingThread.isAlive());
        assertTrue(ShadowWallpaperEngine.frames >= 2);
    }

    /** The background fills most of the frame and the seaweed its bottom-right corner. */
    private void assertFrameShows(int backgroundId, int seaweedId) {
        Bitmap frame = ShadowWallpaperEngine.frame;
        int background = colorOf(backgroundId);
        int matching = 0;
        for (int x = 0; x < WIDTH; x++) {
            for (int y = 0; y < HEIGHT; y++) {
                if (frame.getPixel(x, y) == background) {
                    matching++;
                }
            }
        }
        // More than half of the 320 × 470 = 150400 pixels, that is over 75200, must equal the
        // background's sample colour.
        assertTrue(matching > WIDTH * HEIGHT / 2);
        assertEquals(colorOf(seaweedId), frame.getPixel(WIDTH - 2, HEIGHT - 2));
    }

    private int colorOf(int drawableId) {
        // The sample is pixel (1,1) of the decoded drawable, so both comparisons hold only while
        // the drawables are a flat colour where they are sampled.
        return BitmapFactory.decodeResource(service.getResources(), drawableId).getPixel(1, 1);
    }
}
