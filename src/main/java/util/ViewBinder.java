package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import kotlin.random.Random;

import ranges.IndexRange;

public final class ViewBinder {

    /** The view with this id below root, or null. */
    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The range 0 to n - 1. */
    public static IndexRange indexRange(int n) {
        return new IndexRange(0, n - 1);
    }

    /** A random value from first to last, both included. */
    public static int randomFrom(IndexRange range) {
        return Random.Default.nextInt(range.first, range.last + 1);
    }
}
