/*
 * Public facade that exposes the package-private Appenders and StringSearch helpers unchanged.
 */
package runtime.text;

import java.io.IOException;

import runtime.jvm.functions.Function1;

/**
 * Manipulation with strings
 */
public final class Strings extends StringsBase {
    /**
     * Forwards to Appenders.appendElement with the same arguments.
     */
    public static <T> void appendElement(Appendable appendable, T obj, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        Appenders.appendElement(appendable,obj, transform);
    }

    /**
     * Flags pass through unchanged, so 2 forces startIndex 0 and 4 forces a case-sensitive search.
     */
    public static int indexOf(CharSequence charSequence, char c, int startIndex,
                              boolean ignoreCase, int flags, Object remove) {
        return StringSearch.indexOf(charSequence, c, startIndex, ignoreCase, flags, remove);
    }
}
