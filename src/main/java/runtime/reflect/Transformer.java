/*
 * A Property of R that also works as a one-argument function from T to R, exposing get and a
 * paired Builder.
 */
package runtime.reflect;

import runtime.jvm.functions.Function1;

public interface Transformer<T, R> extends Property<R>, Function1<T, R> {

    public interface Builder<T,R> extends Property.Accessor<R>, Function1<T,R> {}
    R get(T object);

    Builder<T,R> builder();
}
