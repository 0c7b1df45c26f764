package views;

import java.util.WeakHashMap;

public final class ViewState {

    /** Running animators by view. */
    public static final WeakHashMap animators = new WeakHashMap();
}
