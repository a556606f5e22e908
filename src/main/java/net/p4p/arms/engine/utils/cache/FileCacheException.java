/*
 * Checked exception with only a message, used by FilesCache when a download can't be written.
 */
package net.p4p.arms.engine.utils.cache;

public class FileCacheException extends Exception {

    public FileCacheException(String message) {
        super(message);
    }

}
