package pridarix.livewallpaper.aquarium.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import pridarix.livewallpaper.aquarium.util.BitmapUtils;

import java.util.Random;

/**
 * Drives a decoration sprite that moves horizontally back and forth between
 * a left and a right bound, picking a new random step rate each time it turns.
 * Its starting direction is random.
 */
public final class SwayingSprite {

    private Bitmap bitmap;

    private int posX;
    private int posY;

    private int stepRate;
    private long lastStepTime;

    private int homeX;
    private int homeY;

    private int leftBound;
    private int rightBound;

    private boolean movingLeft = false;

    private int width;
    private int height;

    private Paint paint;

    private Random random = new Random();

    /**
     * width and height are the sprite's drawn size.
     */
    public SwayingSprite(int width, int height, Bitmap bitmap) {
        this.width = width;
        this.height = height;

        this.bitmap = BitmapUtils.scale(bitmap, this.width, this.height);

        if(random.nextInt(2) == 0) {
            movingLeft = false;
        }
        else {
            movingLeft = true;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        // Alpha 200 of 255 leaves the sprite slightly see-through.
        paint.setAlpha(200);
    }

    /**
     * This also sets homeY to 0, so after resetPosition the sprite sways at y 0.
     */
    public final void setHomeX(int x) {
        this.homeX = x;
        this.homeY = 0;
    }

    public final void resetStepRate() {
        this.stepRate = 30;
    }

    /**
     * This also pins leftBound to 0.
     */
    public final void setRightBound(int rightBound) {
        this.rightBound = rightBound;
        this.leftBound = 0;
    }

    public final void resetPosition() {
        this.posX = homeX;
        this.posY = homeY;
    }

	/**
	 * nextInt(35) yields 0..34, and values below 15 become 35, so stepRate ends up in 15..35.
	 */
	private void randomizeStepRate() {
		int number = random.nextInt(35);
        if(number >= 15) {
            this.stepRate = number;
        }
        else {
            this.stepRate = 35;
        }
	} 
	

	/**
	 * stepRate is steps a second, so the interval is 1000 / stepRate ms: 30 gives a step about every
	 * 33 ms, and 15 about every 67 ms. Call resetStepRate first, because with stepRate 0 the
	 * division gives infinity and no step runs.
	 */
	public final void draw(Canvas c) {
        c.drawBitmap(bitmap, posX, posY, this.paint);
        // See if it's time to update an animation frame
        if((1.0f/this.stepRate) * 1000 <= System.currentTimeMillis() - this.lastStepTime) {
            // Check if we need to reposition/turn around
            if(this.posX > this.rightBound) { // Right edge of screen?
                // A turn happens only after posX passes a bound, so the sprite overshoots by up to
                // 6 px.
                this.movingLeft = true;
                // Randomly generate new step
                randomizeStepRate();
            }
            else if(this.posX < this.leftBound) { // Left edge of screen?
                this.movingLeft = false;
                // Randomly generate new step
                randomizeStepRate();
            }
            // Update position
            if(this.movingLeft) { // Move left
                this.posX -= 6;

            }
            else { // Move right
                this.posX += 6;
            }
            // Update last frame time
            this.lastStepTime = System.currentTimeMillis();
        }
    }
}
