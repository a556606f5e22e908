/*
 * Package-private integer max; when both values are equal, it returns a.
 */
package runtime.ranges;

class RangesBase extends RangesSupport {
    public static int max(int a, int b) {
        return a < b ? b : a;
    }
}
