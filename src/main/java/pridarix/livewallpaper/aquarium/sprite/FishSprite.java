/*
 * Sets up one fish, all in the constructor, at a random position inside the screen and drawn at
 * half its source bitmap's size. The half of the screen it starts in decides its orientation: from
 * the right half it keeps the scaled bitmap, from the left half it uses a mirrored copy. The
 * starting half also decides which off-screen target is set. Speed is picked at random.
 */
package pridarix.livewallpaper.aquarium.sprite;

import android.graphics.Bitmap;

import pridarix.livewallpaper.aquarium.util.BitmapUtils;

import java.util.Random;

/**
 * Represents an individual fish placed at a random position. The half of the
 * screen it starts in decides its off-screen target and whether its bitmap
 * is mirrored.
 */
public final class FishSprite {

    private Bitmap scaledBitmap;
    private Bitmap displayBitmap;

    private Random random = new Random();

    private int screenWidth;
    private int screenHeight;

    private int startX;
    private int startY;

    private int posX;
    private int posY;

    private int halfWidth;
    private int halfHeight;

    private int offscreenRightX;
    private int offscreenLeftX;

    private boolean flipped = false;

    private int fps = 40;
    private int speed = 4;
    private long lastTick = -1;

    public FishSprite(int width, int height, Bitmap bitmap) {
        screenWidth = width;
        screenHeight = height;

        // Integer division, so a 101 px wide bitmap gives 50.
        halfWidth = bitmap.getWidth() / 2;
        halfHeight = bitmap.getHeight() / 2;


        scaledBitmap = BitmapUtils.scale(bitmap, halfWidth, halfHeight);

        // width and height must be positive, because nextInt throws on zero or less.
        posX = random.nextInt(width);
        posY = random.nextInt(height);

        startX = posX;
        startY = posY;

        offscreenRightX = posY;

        // For example, with width 480, posX 240 counts as the right half: the target becomes
        // -scaledWidth and the fish is flipped. posX 239 instead targets screenWidth +
        // scaledWidth.
        if(posX >= screenWidth / 2) {
            flipped = true;
            offscreenLeftX = -scaledBitmap.getWidth();
        } else {
            flipped = false;
            offscreenRightX = screenWidth + scaledBitmap.getWidth();
        }

        // Gives 4..13.
        speed = 4 + random.nextInt(10);

        if(flipped) {
            displayBitmap = scaledBitmap;
        }
        else {
            displayBitmap = BitmapUtils.mirror(scaledBitmap);
        }
    }
}
