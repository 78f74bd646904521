/*
 * Holds the mutable state of one particle, which ParticleSystem rewrites on every frame. Type 0
 * draws fishDrawableId and type 1 draws bubbleDrawableId. x and y are the top-left corner of a
 * square that is span pixels wide, and dx and dy are added to x and y on each update pass. size is
 * only the margin past the screen edge before the particle is marked not alive.
 */
package pridarix.livewallpaper.aquarium;

import android.graphics.Color;

/**
 * Mutable state of a single wallpaper particle (bubble or fish).
 * Holds position, velocity, size, sprite IDs, type and an alive flag.
 * Instances are created and mutated by {@link ParticleSystem} every frame.
 */
public final class Particle {
	/**
	 * Both tables have six entries, and ParticleSystem indexes them with random.nextInt(6), so
	 * their length and that bound must change together.
	 */
	public static final int[] fishDrawables = {R.drawable.fr2, R.drawable.fr4, R.drawable.fr5, R.drawable.fr7, R.drawable.fr9 ,R.drawable.fr10};
	public static final int[] bubbleDrawables = {R.drawable.f2, R.drawable.f4, R.drawable.f5, R.drawable.f7, R.drawable.f9, R.drawable.f10};
	
	public static final int[] colors = {Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
		   	Color.YELLOW,
			Color.CYAN, Color.MAGENTA
	};
	public static final int sizes[] = {40, 45, 50};
	
	
	/**
	 * Pixel coordinates of the drawn square's top-left corner; ParticleSystem sets them before a
	 * particle is first drawn.
	 */
	public int x = -1;
	public int y = -1;
	
	public int dx = 0;
	public int dy = 0;
	
	/**
	 * Margin for the off-screen test; drawing uses span instead.
	 */
	public int size = 0;
	
	public int color = 0;
	
	public int bubbleDrawableId = 0;
            public int type = 0;
	public int fishDrawableId = 0;
	/**
	 * Side length in pixels of the square the drawable is stretched to; ParticleSystem sets it to
	 * 25..104.
	 */
	public int span=0;

	public boolean alive = false;


	public  final int getBubbleDrawableId() {
		return  bubbleDrawableId;
	}

	public final void setX(int x1) {
		x =x1;
	}

	public final  int getType() {
		return type;
	}


	public final void setBubbleDrawableId(int bubbleDrawableId) {
		this.bubbleDrawableId = bubbleDrawableId;
	}
	public final void setFishDrawableId(int fishDrawableId) {
		this.fishDrawableId = fishDrawableId;
	}

	public final int getFishDrawableId() {
		return  fishDrawableId;
	}

	public final void setSpan(int span) {
		this.span=span;
	}
                public final int getX() {
		return  x;
	}
	
	public final int getY() {
		return y;
	}
	
	public final int getDx() {
		return dx;
	}
	
	public final int getDy() {
		return dy;
	}
	
	public final int getSize() {
		return size;
	}
	public final int getSpan() {
		return span;
	}
	
	public final void setY(int y) {
		this.y = y;
	}
	
	public final void setDx(int dx) {
		this.dx = dx;
	}
	
	public final void setDy(int dy) {
		this.dy = dy;
	}
	
	public final void setType(int type) {
		this.type = type;
	}
	
	public final void setSize(int size) {
		// Values of zero or less become 1, so size is never below 1; for example nextInt(3)
		// returning 0 is stored as 1.
		if (size <= 0) {
			this.size = 1;
		}
		else {
			this.size = size;
		}
	}
}
