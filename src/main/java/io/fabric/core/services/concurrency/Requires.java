/*
 * Annotation listing the classes a kit must come after; runtime retention lets Kit read it with
 * getAnnotation.
 */
package io.fabric.core.services.concurrency;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The kits (classes, or interfaces that kits implement) that a kit starts after.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Requires {
  Class<?>[] value();
}
