/*
 * Resizes bitmaps with filtering and mirrors them left to right, using the platform's Bitmap
 * factory methods.
 */
package pridarix.livewallpaper.aquarium.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Scaling and mirroring of the sprite and background bitmaps.
 */
public final class BitmapUtils {

    /**
     * Returns the bitmap scaled to width by height; both must be positive.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Returns a left-right mirrored copy of the bitmap.
     */
    public static Bitmap mirror(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A -1 x scale flips about the left edge; createBitmap then shifts the mapped result back
        // to the origin, so the copy keeps the source's width and height.
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
