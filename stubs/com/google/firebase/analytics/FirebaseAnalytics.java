/*
 * Stand-in for Firebase Analytics (a remote service, not served): the logged events are kept in
 * this process, in order, and sent nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }

    /**
     * The events logged so far, each with its parameters.
     */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        // Returns the live list itself; Firebase Analytics has no such accessor.
        return events;
    }
}
