package collections;

import java.util.AbstractList;

/** A read-only List view of an int array. */
public final class IntArrayAsList extends AbstractList<Integer> {

    private final int[] values;

    public IntArrayAsList(int[] values) {
        this.values = values;
    }

    @Override
    public Integer get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
