/*
 * Logger that writes to Android's Log and drops any message whose priority is below a fixed
 * threshold, INFO by default. Each level method checks isLoggable first. The two-argument
 * overloads pass a null Throwable to the three-argument ones.
 */
package io.fabric.core;

import android.util.Log;

public class DefaultLogger implements Logger {
  private int level;

  public DefaultLogger() {
    this.level = Log.INFO;
  }

  public DefaultLogger(int level) {
    this.level = level;
  }

  @Override
  public void log(int priority, String tag, String msg) {
    printLog(priority, tag, msg, false);
  }


  /**
   * forceLog bypasses the threshold, so a caller can emit a message at any priority.
   */
  public void printLog(int priority, String tag, String msg, boolean forceLog) {
    if (forceLog || isLoggable(tag, priority)) {
      Log.println(priority, tag, msg);
    }
  }

  @Override
  public void d(String tag, String message) {
    d(tag, message, null);
  }

  @Override
  public void d(String tag, String message, Throwable throwable) {
    if (isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, message, throwable);
    }
  }

  @Override
  public void e(String tag, String message) {
    e(tag, message, null);
  }

  @Override
  public void e(String tag, String message, Throwable throwable) {
    if (isLoggable(tag, Log.ERROR)) {
      Log.e(tag, message, throwable);
    }
  }

  @Override
  public void i(String tag, String message) {
    i(tag, message, null);
  }

  public void i(String tag, String message, Throwable throwable) {
    if (isLoggable(tag, Log.INFO)) {
      Log.i(tag, message, throwable);
    }
  }

  @Override
  public boolean isLoggable(String tag, int level) {
    // The tag is ignored; only priority counts. Log priorities rise from VERBOSE (2) to ERROR (6).
    // With the default INFO (4), a DEBUG (3) message fails 4 <= 3 and is dropped, while WARN (5)
    // passes.
    return this.level <= level;
  }

  @Override
  public void v(String tag, String message) {
    v(tag, message, null);
  }

  public void v(String tag, String message, Throwable throwable) {
    if (isLoggable(tag, Log.VERBOSE)) {
      Log.v(tag, message, throwable);
    }
  }

  @Override
  public void w(String tag, String message) {
    w(tag, message, null);
  }

  @Override
  public void w(String tag, String message, Throwable throwable) {
    if (isLoggable(tag, Log.WARN)) {
      Log.w(tag, message, throwable);
    }
  }
}
