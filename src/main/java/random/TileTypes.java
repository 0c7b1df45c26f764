package random;

public final class TileTypes {

    public static final TileType DEFAULT = new TileType();
}
