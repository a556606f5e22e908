/*
 * Stand-in for Realm's sort order (io.realm, not served for the JVM).
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
