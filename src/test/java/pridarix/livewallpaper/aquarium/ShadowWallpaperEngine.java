/*
 * Shadows the wallpaper engine for the tests that install it with @Config, through static state
 * shared by the test thread and the engine's drawing thread. surface() must be called first: it
 * creates the frame bitmap and a proxy holder. Each lockCanvas call on that holder counts a frame
 * and returns a Canvas on the same bitmap. getSurfaceHolder records its calling thread so that
 * tests can join it.
 */
package pridarix.livewallpaper.aquarium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands a wallpaper engine the surface that the system would: its holder locks a Canvas on one
 * Bitmap, and the engine is not a preview. Robolectric gives an engine no surface of its own.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {
    static Bitmap frame;
    static volatile int frames;
    static volatile Thread drawingThread;
    private static SurfaceHolder holder;

    /** The surface holder for a frame of this size; pass it to onSurfaceChanged too. */
    static SurfaceHolder surface(int width, int height) {
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frames = 0;
        holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("lockCanvas")) {
                        // Every other holder method, unlockCanvasAndPost included, does nothing
                        // and returns null, and a null result for a primitive return type makes
                        // the proxy throw NullPointerException.
                        return null;
                    }
                    frames++;
                    return new Canvas(frame);
                });
        return holder;
    }

    @Implementation
    protected SurfaceHolder getSurfaceHolder() {
        // Each call overwrites this, so it holds the last thread that asked for the holder.
        drawingThread = Thread.currentThread();
        return holder;
    }

    @Implementation
    protected boolean isPreview() {
        return false;
    }
}
