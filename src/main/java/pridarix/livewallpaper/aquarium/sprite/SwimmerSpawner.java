package pridarix.livewallpaper.aquarium.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import pridarix.livewallpaper.aquarium.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Emits {@link Swimmer} objects at randomized intervals from a fixed origin
 * region. After a cycle of spawns it rests for a random delay, then re-rolls
 * the origin position to a new zone. Culls finished swimmers each frame.
 */
public final class SwimmerSpawner {

    private List<Swimmer> swimmers = new ArrayList<Swimmer>();
	private List<Integer> removableSwimmers = new ArrayList<Integer>();

    private Bitmap bitmap;

    private int originX;
    private int originY;
    private int spreadX;
    private int spreadY;
    private int rangeX;
    private int rangeY;

    private Random random = new Random();
    private int minSize = 3;
    private int maxSize = 10;

    private int spawnDelay = 180;
    private long lastSpawnTime = 0;

    private boolean inSpawnCycle = false;
    private long spawnCycleStartTime = 0;
    private int spawnCycleLength = 15000;
    private long spawnCycleTimeElapsed;

    /**
     * spreadX and spreadY must be positive, since they bound nextInt when spawning.
     */
    public SwimmerSpawner(int x, int y, int spreadX, int spreadY, Bitmap bitmap) {
        this.originX = x;
        this.originY = y;
        this.spreadX = spreadX;
        this.spreadY = spreadY;

        // The bitmap is scaled once to the spread size; each Swimmer rescales it to its own size.
        this.bitmap = BitmapUtils.scale(bitmap, this.spreadX, this.spreadY);
    }

    /**
     * This must be called before the first spawn cycle ends. nextInt(rangeX) and nextInt(rangeY /
     * 4) throw on 0, so rangeX must be at least 1 and rangeY at least 4.
     */
    public final void setOriginRange(int rangeX, int rangeY) {
        this.rangeX = rangeX;
        this.rangeY = rangeY;
    }

    public final void draw(Canvas c) {
        if(this.swimmers.size() > 0) {
            for(int i = 0; i < this.swimmers.size(); i++) {
                Swimmer swimmer = this.swimmers.get(i);

                if (!(swimmer.isDone())) {
                    swimmer.draw(c);
                } else {
					removableSwimmers.add(i);
				}
            }
			
			// Remove from the highest index down so earlier removals do not shift later ones
			for(int j = removableSwimmers.size() - 1; j >= 0; j--) {
				swimmers.remove(removableSwimmers.get(j).intValue());
			}
        }
		removableSwimmers.clear();
		
		
        // lastSpawnTime starts at 0, so the first draw is always due.
        long timeElapsed = System.currentTimeMillis() - lastSpawnTime;

        // Spawn a new swimmer?
        if(timeElapsed >= this.spawnDelay) {

            // Spawning happens only while inSpawnCycle is true. The first due frame just starts
            // its clock and spawns nothing.
            if(!inSpawnCycle) {
                inSpawnCycle = true;
                spawnCycleStartTime = System.currentTimeMillis();
            }
            else {
                setSpawnDelay();
                int size = randomSize();
                // Spawn a new swimmer
				swimmers.add(new Swimmer(originX + random.nextInt(spreadX), originY + random.nextInt(spreadY), size, size, bitmap));
                lastSpawnTime = System.currentTimeMillis();

                // After 15000 ms of spawning, the flag clears and the origin moves. The next due
                // frame restarts the clock without spawning.
                spawnCycleTimeElapsed = System.currentTimeMillis() - spawnCycleStartTime;
                if(spawnCycleTimeElapsed >= spawnCycleLength) {
                    // End spawn cycle
                    inSpawnCycle = false;

                    // Reset original position
                    originX = random.nextInt(rangeX);
                    // The new origin y lies in the lower part: with rangeY 800, it is 533 plus
                    // 0..199, so 533..732.
                    originY = (int) (rangeY * 0.6666667f + random.nextInt(rangeY / 4));
                }
            }
        }

    }

    /**
     * nextInt(10) gives 0..9, and values under 3 become 5. Sizes are therefore 3..9, with 5 most
     * likely (4 in 10).
     */
    private int randomSize() {
        // Randomly generate new swimmer size
        int swimmerWidth = random.nextInt(maxSize);

        // Sanity check
        if(swimmerWidth < minSize) {
            swimmerWidth = maxSize / 2;
        }
        return swimmerWidth;
    }

    private void setSpawnDelay() {
        // The next spawn comes 100..179 ms later.
        spawnDelay = 100 + random.nextInt(80);
    }
}
