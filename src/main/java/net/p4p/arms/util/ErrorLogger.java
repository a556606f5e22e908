/*
 * Writes context values and workout events to the Android log at info level, and exceptions at
 * error level with their stack trace, all under one tag. Nothing is stored, so setLanguage and
 * setUserId each leave only one log line.
 */
package net.p4p.arms.util;

import android.util.Log;

/**
 * Logs what the crash reports should know.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void setLanguage(String language) {
        Log.i(TAG, "language: " + language);
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "user: " + userId);
    }

    public static void setWorkoutId(long workoutId) {
        Log.i(TAG, "workout: " + workoutId);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logWorkoutStarted(String title) {
        Log.i(TAG, "workout started: " + title);
    }

    public static void logWorkoutCompleted(String title) {
        Log.i(TAG, "workout completed: " + title);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, error.toString(), error);
    }
}
