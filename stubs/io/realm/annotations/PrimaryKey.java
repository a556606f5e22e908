/*
 * Stand-in for Realm's annotation (io.realm, not served for the JVM): the field whose value keys
 * the stored object, so that writing an object with the same value replaces it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
