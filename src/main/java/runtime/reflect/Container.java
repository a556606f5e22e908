/*
 * Combines the Callable and runtime.Function contracts for T and adds no members of its own.
 */
package runtime.reflect;

public interface Container<T> extends Callable<T>, runtime.Function<T> {
}
