/*
 * Stand-in for the small Rx store library over the realtime database (not served; its package is
 * the code's): a store of one object at the signed-in user's path. It follows the signed-in
 * user and publishes the object, or the error that there is none, as the latest notification.
 */
package e.i.a.a;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Notification;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import lib.rx.result.errors.EmptyResultException;

public class ValueStore<T> {

    /** The authentication the store follows. */
    protected final FirebaseAuth auth = FirebaseAuth.getInstance();

    /** The latest value or error. */
    protected final BehaviorSubject<Notification<T>> subject = BehaviorSubject.create();

    /** The signed-in user's path; null while no one is signed in. */
    protected DatabaseReference reference;

    final StoreOptions<?> options;

    private final ValueEventListener valueListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            if (snapshot.exists()) {
                onValue(read(snapshot));
            } else {
                onError(new EmptyResultException("No data at " + options.pathFor("")));
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
            onError(error.toException());
        }
    };

    protected ValueStore(StoreOptions<?> options) {
        this.options = options;
        // Writes go to the user signed in now; the data follows with the listener's first call.
        FirebaseUser current = auth.getCurrentUser();
        if (current != null) {
            reference = FirebaseDatabase.getInstance().getReference(options.pathFor(current.getUid()));
        }
        auth.addAuthStateListener(changed -> follow(changed.getCurrentUser()));
    }

    private void follow(FirebaseUser user) {
        if (reference != null) {
            reference.removeEventListener(valueListener);
        }
        if (user == null) {
            reference = null;
            onError(new EmptyResultException("No user is signed in"));
        } else {
            reference = FirebaseDatabase.getInstance().getReference(options.pathFor(user.getUid()));
            reference.addValueEventListener(valueListener);
        }
    }

    /** The stored object. */
    @SuppressWarnings("unchecked")
    T read(DataSnapshot snapshot) {
        return (T) snapshot.getValue(options.type);
    }

    /** Publishes a value read from the database. */
    protected void onValue(T value) {
        subject.onNext(Notification.createOnNext(value));
    }

    /** Publishes an error in place of a value. */
    protected void onError(Throwable error) {
        subject.onNext(Notification.createOnError(error));
    }

    /** Whether a user is signed in. */
    public boolean isSignedIn() {
        return auth.getCurrentUser() != null;
    }

    public FirebaseAuth getAuth() {
        return auth;
    }

    /** Stores the value at the signed-in user's path. */
    public void setValue(T value) {
        reference.setValue(value);
    }

    /** The observer gets the latest notification, then each new one. */
    public void subscribe(Observer<Notification<T>> observer) {
        subject.subscribe(observer);
    }

    /** The latest value, or null when the latest is an error or nothing came yet. */
    public T getValue() {
        Notification<T> latest = subject.getValue();
        return latest != null && latest.isOnNext() ? latest.getValue() : null;
    }
}
