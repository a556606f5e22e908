/*
 * Stand-in for the small Rx store library over the realtime database (not served; its package is
 * the code's): a store of objects by key at the signed-in user's path, published as a map.
 */
package e.i.a.a;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.Notification;
import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapStore<T> extends ValueStore<Map<String, T>> {

    protected MapStore(StoreOptions<T> options) {
        super(options);
    }

    @Override
    @SuppressWarnings("unchecked")
    Map<String, T> read(DataSnapshot snapshot) {
        Map<String, T> map = new LinkedHashMap<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            map.put(child.getKey(), (T) child.getValue(options.type));
        }
        return map;
    }

    /** Adds the value under a new key, which it returns. */
    public String push(T value) {
        DatabaseReference child = reference.push();
        child.setValue(value);
        return child.getKey();
    }

    /** Removes the value under the key; the listener hears when it is done. */
    public void removeValue(String key, DatabaseReference.CompletionListener listener) {
        reference.child(key).removeValue(listener);
    }

    /** The latest map or error, then each new one. */
    public Observable<Notification<Map<String, T>>> asObservable() {
        return subject;
    }
}
