/*
 * Stand-in for the Firebase Realtime Database (not served): the value listeners of each path,
 * told on the main thread after a change at, above or below their path.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

class Listeners {

    private final List<DatabaseReference> references = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    synchronized void add(DatabaseReference reference, ValueEventListener listener) {
        references.add(reference);
        listeners.add(listener);
        handler.post(() -> listener.onDataChange(reference.snapshot()));
    }

    synchronized void remove(ValueEventListener listener) {
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
            references.remove(index);
        }
    }

    /** One path is the other or lies below it. */
    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    synchronized void changed(String path) {
        for (int i = 0; i < listeners.size(); i++) {
            DatabaseReference reference = references.get(i);
            String other = reference.getPath();
            if (related(path, other)) {
                ValueEventListener listener = listeners.get(i);
                handler.post(() -> listener.onDataChange(reference.snapshot()));
            }
        }
    }
}
