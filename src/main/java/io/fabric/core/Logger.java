/*
 * Logging contract with one method per level, each taking the tag first. d, e and w also take a
 * Throwable, and isLoggable lets a caller check a tag and level before logging.
 */
package io.fabric.core;

/**
 * Fabric's log.
 */
public interface Logger {
  boolean isLoggable(String tag, int level);

  void log(int priority, String tag, String msg);

  void d(String tag, String message);

  void d(String tag, String message, Throwable throwable);

  void e(String tag, String message);

  void e(String tag, String message, Throwable throwable);

  void i(String tag, String message);

  void v(String tag, String message);

  void w(String tag, String message);

  void w(String tag, String message, Throwable throwable);
}
