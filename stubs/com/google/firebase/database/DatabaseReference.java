/*
 * Stand-in for the Firebase Realtime Database (not served): a path in the in-memory tree. Objects
 * are stored as the maps of their fields; completion listeners are told on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference reference);
    }

    private static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    public DatabaseReference push() {
        // Keys are System.nanoTime in base 36, unlike Firebase's 20-character push ids.
        return child(Long.toString(System.nanoTime(), 36));
    }

    public void setValue(Object value) {
        setValue(value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        synchronized (database) {
            write(path, plain(value));
        }
        done(listener);
    }

    public void updateChildren(Map<String, Object> update) {
        updateChildren(update, null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        synchronized (database) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                write(child(entry.getKey()).path, plain(entry.getValue()));
            }
        }
        done(listener);
    }

    public void removeValue() {
        setValue(null, null);
    }

    public void removeValue(CompletionListener listener) {
        setValue(null, listener);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.listeners.add(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    DataSnapshot snapshot() {
        synchronized (database) {
            Object value = database.root;
            for (String name : names()) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
            }
            return new DataSnapshot(getKey(), path.isEmpty() && database.root.isEmpty() ? null : copy(value));
        }
    }

    private String[] names() {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    @SuppressWarnings("unchecked")
    private void write(String target, Object value) {
        String[] names = target.split("/");
        Map<String, Object> node = database.root;
        for (int i = 0; i < names.length - 1; i++) {
            Object next = node.get(names[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(names[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            // Emptied parents stay as empty maps, so a snapshot of one exists(), unlike Firebase,
            // which drops empty nodes.
            node.remove(names[names.length - 1]);
        } else {
            node.put(names[names.length - 1], value);
        }
        database.listeners.changed(target);
    }

    private static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        // Gson maps fields by name, ignoring the getters and @PropertyName that Firebase's mapper
        // honours; numbers become Double.
        return GSON.fromJson(GSON.toJson(value), Object.class);
    }

    private static Object copy(Object value) {
        return value == null ? null : GSON.fromJson(GSON.toJson(value), Object.class);
    }

    private void done(CompletionListener listener) {
        if (listener != null) {
            // Always reports success with a null error, posted right after the in-memory write;
            // Firebase answers after the server commits.
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(null, this));
        }
    }
}
