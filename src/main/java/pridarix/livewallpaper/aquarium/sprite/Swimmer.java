package pridarix.livewallpaper.aquarium.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import pridarix.livewallpaper.aquarium.util.BitmapUtils;

import java.util.Random;

/**
 * Represents a single bubble that rises upward from the bottom of the canvas,
 * drifting slightly left or right at random. Marks itself done once it exits
 * the top of the screen. Used internally by {@link SwimmerSpawner}.
 */
public final class Swimmer {
	/**
	 * At 40 fps, a step is due every 25 ms ((1/40)*1000).
	 */
	private int fps = 40;
	private long lastFrameTime = -1;

	private Bitmap bitmap;
	private int posX;
	private int posY;
	private int width;
	private int height;
	
	private Random random = new Random();

	public Swimmer(int posX, int posY, int width, int height, Bitmap bitmap) {
		this.posX = posX;
		this.posY = posY;
		this.width = width;
		this.height = height;
		this.bitmap = BitmapUtils.scale(bitmap, this.width, this.height);
	}

    /**
     * The swimmer is done once its top reaches y 0. One spawned at y <= 0 is done immediately.
     */
    public final boolean isDone() {
        if(posY <= 0) {
            return true;
        }
        else {
            return false;
        }
    }

    public final void draw(Canvas c) {
        c.drawBitmap(bitmap, posX, posY, null);

        // The first draw only stamps the time, so movement starts on a later frame.
        if(lastFrameTime == -1) {
            lastFrameTime = System.currentTimeMillis();
        }

        // Time to update frame?
        if((1.0f/fps) * 1000 <= System.currentTimeMillis() - lastFrameTime) {
            // Each step rises 6 px, and x shifts by 3 - nextInt(6), which is -2..+3.
            posY -= 6;
            posX = posX + 3 - random.nextInt(6);

            // Update last frame time
            lastFrameTime = System.currentTimeMillis();
        }
    }
}
