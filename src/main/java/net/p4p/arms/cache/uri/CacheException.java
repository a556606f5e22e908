/*
 * Checked exception that carries only a message; ImageCache emits it when a cache write fails.
 */
package net.p4p.arms.cache.uri;

public class CacheException extends Exception {
    public CacheException(String msg) {
        super(msg);
    }
}
