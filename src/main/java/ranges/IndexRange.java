package ranges;

/** The whole numbers from first to last, both included. */
public final class IndexRange {

    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
