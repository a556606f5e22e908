/*
 * Public entry point for max, delegating to the package-private RangesBase.
 */
package runtime.ranges;

/**
 * Range helper functions.
 */
public final class Ranges extends RangesBase {
    public static int max(int i, int i1) {
        return RangesBase.max(i, i1);
    }
}
