package random;

import java.util.Random;

/** A source of random tile values. */
public final class TileType {

    private final Random random = new Random();

    /** A value from 0 to bound - 1. */
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
