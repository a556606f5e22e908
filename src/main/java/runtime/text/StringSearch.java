/*
 * Finds the first index of a character in a CharSequence from a start index, optionally ignoring
 * case, and returns -1 when it is absent. The flagged overload resets defaulted arguments and
 * calls the four-argument indexOf. That method uses String.indexOf when possible and otherwise
 * falls back to indexOfAny's linear scan.
 */
package runtime.text;

import runtime.collections.ArraysExt;
import runtime.jvm.checks.Checks;
import runtime.ranges.Ranges;

class StringSearch extends StringSearchBase {
    // Bits 2 and 4 of flags mark startIndex and ignoreCase as left at their defaults
    public static int indexOf(CharSequence $receiver, char c, int startIndex,
                              boolean ignoreCase, int flags, Object remove) {
        // With flags 6, both resets apply and the call becomes indexOf(s, c, 0, false).
        if ((flags & 2) != 0) {
            startIndex = 0;
        }
        if ((flags & 4) != 0) {
            ignoreCase = false;
        }
        return indexOf($receiver, c, startIndex, ignoreCase);
    }

    public static final int lastIndex(CharSequence $receiver) {
        Checks.checkNotNull($receiver, "receiver$0");
        return $receiver.length() - 1;
    }

    public static final int indexOf(CharSequence $receiver, char c, int startIndex, boolean ignoreCase) {
        Checks.checkNotNull($receiver, "receiver$0");
        // A String searched case-sensitively goes straight to String.indexOf; any other
        // CharSequence, or any case-insensitive search, goes to indexOfAny with a one-element
        // array.
        return (ignoreCase || !($receiver instanceof String)) ? indexOfAny($receiver, new char[]{c}, startIndex, ignoreCase) : ((String) $receiver).indexOf(c, startIndex);
    }

    public static final int indexOfAny(CharSequence $receiver, char[] chars, int startIndex, boolean ignoreCase) {
        boolean matched;
        Checks.checkNotNull($receiver, "receiver$0");
        Checks.checkNotNull(chars, "chars");
        // Repeats the String shortcut for callers that reach indexOfAny directly.
        if (!ignoreCase && chars.length == 1 && $receiver instanceof String) {
            char single = ArraysExt.single(chars);
            return ((String) $receiver).indexOf(single, startIndex);
        }
        // Negative starts clamp to 0. A start past the end returns -1 below without scanning: for
        // "abc" with start 5, lastIndex is 2 and 5 > 2. Empty input gives lastIndex -1, so it
        // always returns -1.
        int i2 = Ranges.max(startIndex, 0);
        int lastIndex = lastIndex($receiver);
        if (i2 > lastIndex) {
            return -1;
        }
        while (true) {
            char charAt = $receiver.charAt(i2);
            int length = chars.length;
            int i3 = 0;
            matched = false;
            while (i3 < length) {
                // The ignoreCase flag decides whether case differences count as a match.
                if (Chars.equals(chars[i3], charAt, ignoreCase)) {
                    matched = true;
                    break;
                }
                i3++;
            }
            if (matched) {
                return i2;
            }
            // Stops after testing the last index; searching 'B' in "abc" with ignoreCase misses at
            // 0 and matches at 1.
            if (i2 == lastIndex) {
                return -1;
            }
            i2++;
        }
    }
}
