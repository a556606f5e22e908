/*
 * Appends one element to an Appendable, choosing how to turn it into text.
 */
package runtime.text;

import java.io.IOException;

import runtime.jvm.checks.Checks;
import runtime.jvm.functions.Function1;

class Appenders extends AppendersBase {
    public static <T> void appendElement(Appendable outputStream, T obj, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        CharSequence charSequence;
        Checks.checkNotNull(outputStream, "receiver$0");
        // A given transform takes priority, even for CharSequence or Character values.
        if (transform != null) {
            charSequence = (CharSequence) transform.invoke(obj);
        } else if ((obj == null ? true : obj instanceof CharSequence)) {
            charSequence = (CharSequence) obj;
        } else if (obj instanceof Character) {
            outputStream.append(((Character) obj).charValue());
            return;
        } else {
            // Any other value goes through String.valueOf, so 42 becomes "42".
            charSequence = String.valueOf(obj);
        }
        outputStream.append(charSequence);
    }
}
