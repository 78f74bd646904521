/*
 * Animates a fixed pool of fish and bubble particles and draws them onto a Canvas. createParticles
 * must run first, because updateParticles and drawParticles both walk the particles array it
 * allocates. Each updateParticles call makes two passes over the same slots. The first pass
 * respawns dead slots as fish at the left edge and culls particles that drop below the bottom. The
 * second pass respawns slots that are still dead as bubbles at the right edge and culls particles
 * that rise above the top. A live particle therefore moves by dx and dy once in each pass, twice
 * per frame.
 */
package pridarix.livewallpaper.aquarium;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * Manages a pool of {@link Particle} objects representing bubbles and swimming
 * fish in the wallpaper. Handles spawning, per-frame position updates, off-screen
 * recycling, and rendering via an android Canvas.
 */
public final class ParticleSystem {
	private Particle[] particles;
	private int particleCount;
	private int width, height;
	private Random random;

    public boolean enabled = true;


	
	public ParticleSystem(int width, int height) {
		this.width = width;
		this.height = height;
        this.random = new Random();

	}
	
	/**
	 * Needs height > 0, because random.nextInt(height) throws otherwise.
	 */
	public final void createParticles(int count) {
		particleCount = count;
		particles = new Particle[particleCount];
		for (int i = 0; i < particleCount; i++) {
			particles[i] = new Particle();
		}
        for (int i = 0; i < particleCount; i++) {
            particles[i].setX(0);
            particles[i].setSize(random.nextInt(3));

            particles[i].setY(random.nextInt(height));

            // nextInt(80)+25 gives a drawn side of 25..104 px.
            particles[i].setSpan(random.nextInt(80)+25);
			particles[i].setType(0);

            particles[i].setFishDrawableId(Particle.fishDrawables[random.nextInt(6)]);
            // dy is -2..1 and dx is 1..3, so fish drift rightward.
            particles[i].setDy(random.nextInt(4) - 2);
            particles[i].setDx(random.nextInt(3) + 1);
            particles[i].alive = random.nextBoolean();
        }
        // Each slot ends up holding a new Particle set up as a bubble at x = width, moving left by
        // 1..5 px per pass; nextBoolean makes about half of them start alive.
        for (int i = 0; i < particleCount; i++) {
			particles[i] = new Particle();
			particles[i].setX(width);
            particles[i].setSize(random.nextInt(3));
			particles[i].setType(1);
            particles[i].setSpan(random.nextInt(80)+25);
            particles[i].setY(random.nextInt(height));

            particles[i].setBubbleDrawableId(Particle.bubbleDrawables[random.nextInt(6)]);

            // This later setY wins, so the bubble starts just below the bottom edge, at height
            // plus size.
            particles[i].setY(height+particles[i].getSize());
            particles[i].setDy(random.nextInt(4) - 2);
            particles[i].setDx(-random.nextInt(5) - 1);
			particles[i].alive = random.nextBoolean();
		}
	}
	
	public final void updateParticles() {
		for (int i = 0; i < particleCount; i++) {
			// A slot that is dead on entry was culled by the second pass of the previous call, so
			// it comes back as a fish at the left edge.
			if (!particles[i].alive) {

				particles[i].setX(0);
				particles[i].setSize(random.nextInt(3));

                particles[i].setY(random.nextInt(height));
				particles[i].setType(0);

                particles[i].setSpan(random.nextInt(80)+25);
                particles[i].setFishDrawableId(Particle.fishDrawables[random.nextInt(6)]);
                particles[i].setDy(random.nextInt(4) - 2);
                particles[i].setDx(random.nextInt(3) + 1);
                particles[i].alive = true;
			}
			else {
				particles[i].setX(particles[i].getX() + particles[i].getDx());
				particles[i].setY(particles[i].getY() + particles[i].getDy());
				
				// For example, with width 480 and size 2, x = 483 exceeds 482 and the particle
				// dies. The pass-two loop then respawns it as a bubble in this same call.
				if (particles[i].getX() < -particles[i].getSize() ||
						particles[i].getX() > width + particles[i].getSize() ||
						particles[i].getY() > height + particles[i].getSize()) {
					particles[i].alive = false;
				}
			}
		}
		for (int i = 0; i < particleCount; i++) {
			// Catches slots culled by the first pass above. The first pass revives every slot that
			// was dead on entry, so nothing else is dead here.
			if (!particles[i].alive) {
				particles[i].setX(width);
                // nextInt(10) gives 0..9, and setSize lifts 0 to 1, so the margin is 1..9.
                particles[i].setSize(random.nextInt(10));
				particles[i].setY(random.nextInt(height));
				particles[i].setSpan(random.nextInt(80)+25);
                particles[i].setType(1);
                particles[i].setBubbleDrawableId(Particle.bubbleDrawables[random.nextInt(6)]);
                particles[i].setDy(random.nextInt(4) - 2);
                particles[i].setDx(-random.nextInt(5) - 1);
                particles[i].alive = true;
			}
			else {
				particles[i].setX(particles[i].getX() + particles[i].getDx());
				particles[i].setY(particles[i].getY() + particles[i].getDy());

				// Bubbles die on leaving either side or passing above the top by more than size.
				// Slots that die here become fish in the next call's first pass.
				if (particles[i].getX() < -particles[i].getSize() ||
						particles[i].getX() > width + particles[i].getSize() ||
						particles[i].getY() < -particles[i].getSize()) {
                    particles[i].alive = false;
				}
			}
		}
	}
    int frameCount;


    /**
     * Draws only live particles. The drawable is looked up from resources on each frame and
     * stretched to the span square at x and y.
     */
    public final void drawParticles(Canvas c,Context context) {
        Drawable d = null;
        for (int i = 0; i < particleCount; i++) {
            if (particles[i].alive) {
                c.save();


                int type = particles[i].getType();

                if(type==0){
                    d=context.getResources().getDrawable(particles[i].getFishDrawableId());
                }
                else if(type==1){
                    d=context.getResources().getDrawable(particles[i].getBubbleDrawableId());
                }

                int fx = particles[i].getX();
                int fy = particles[i].getY();
                final int fs=particles[i].getSpan();

                // Draw it!
                d.setBounds(fx, fy, fx + fs, fy + fs);
                d.draw(c);

                c.restore();
            }
        }



        frameCount++;

    }
	

	
	/**
	 * Takes effect on the next update, for spawn x and the side culling tests; particles already
	 * placed keep their coordinates.
	 */
	public final void setWidth(int w) {
		width = w;
	}
	
	public final void setHeight(int h) {
		height = h;
	}

	
}
