/*
 * Drives the app the way the launcher and the wallpaper picker would; it prints what it finds and
 * asserts nothing. The launcher intent builds PreMain, and the intent PreMain starts is replayed
 * to build AboutActivity. The settings activity's class name comes from the wallpaper service's
 * metadata through WallpaperInfo and is loaded by reflection. The wallpaper is then drawn for
 * about a second, at the display size of the settings activity, through ShadowWallpaperEngine.
 * Each step reuses the context or the intent that the step before it produced.
 */
package pridarix.livewallpaper.aquarium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would and saves what a person would see as PNGs under target/:
 * the launcher's about screen, the wallpaper's settings screen and a frame of the wallpaper.
 * Run with {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowWallpaperEngine.class)
public class Launch {

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PreMain preMain = Robolectric.buildActivity(PreMain.class, launcher).setup().get();
        // Runs the work PreMain posted to the main looper; PreMainTest expects AboutActivity to be
        // started only after this.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(preMain).getNextStartedActivity();
        show(Robolectric.buildActivity(AboutActivity.class, next).setup().get(), "about");

        ResolveInfo wallpaper = preMain.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        String settingsName = new WallpaperInfo(preMain, wallpaper).getSettingsActivity();
        // The intent names the class explicitly, as a real launch from the picker would.
        Activity settings = Robolectric.buildActivity(Class.forName(settingsName).asSubclass(Activity.class),
                new Intent().setClassName(preMain, settingsName)).setup().get();
        System.out.println("settings list holds "
                + ((ListView) settings.findViewById(android.R.id.list)).getAdapter().getCount() + " preferences");
        show(settings, "settings");

        DisplayMetrics display = settings.getResources().getDisplayMetrics();
        WallpaperService service = Robolectric.setupService(AquariumLiveWallpaper.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onSurfaceChanged(ShadowWallpaperEngine.surface(display.widthPixels, display.heightPixels),
                0, display.widthPixels, display.heightPixels);
        engine.onVisibilityChanged(true);
        // The wait is a fixed sleep rather than a frame count, so the number of frames printed
        // varies with machine speed.
        Thread.sleep(1000);
        engine.onVisibilityChanged(false);
        // join has no timeout, so if hiding the wallpaper did not stop the drawing thread the run
        // would hang here. After the join, nothing draws into the frame while it is compressed.
        ShadowWallpaperEngine.drawingThread.join();
        System.out.println("wallpaper drew " + ShadowWallpaperEngine.frames + " frames");
        save(ShadowWallpaperEngine.frame, "wallpaper");
    }

    private static void show(Activity activity, String name) throws IOException {
        // Every activity passed to show must contain a WebView with id webview.
        WebView webView = activity.findViewById(R.id.webview);
        System.out.println("shown: " + activity.getClass().getSimpleName()
                + ", web view loaded " + shadowOf(webView).getLastLoadedUrl());
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup() having already
        // laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        save(bitmap, name);
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist there.
        String path = "target/launch-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The PNG format is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
