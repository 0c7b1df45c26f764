/*
 * A callback that takes no argument and returns nothing.
 */
package functions;

public interface Callback {
    void invoke();
}
