/*
 * Stand-in for the small Rx store library over the realtime database (not served, names as the
 * code gives them): a store of one object at the signed-in user's path. It follows the signed-in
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

public class h_2<T> {

    /** The authentication the store follows. */
    protected final FirebaseAuth SLb = FirebaseAuth.getInstance();

    /** The latest value or error. */
    protected final BehaviorSubject<Notification<T>> WLb = BehaviorSubject.create();

    /** The signed-in user's path; null while no one is signed in. */
    protected DatabaseReference TLb;

    final d_2<?> options;

    private final ValueEventListener valueListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            if (snapshot.exists()) {
                db(read(snapshot));
            } else {
                o(new EmptyResultException("No data at " + options.pathFor("")));
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
            o(error.toException());
        }
    };

    protected h_2(d_2<?> options) {
        this.options = options;
        // Writes go to the user signed in now; the data follows with the listener's first call.
        FirebaseUser current = SLb.getCurrentUser();
        if (current != null) {
            TLb = FirebaseDatabase.getInstance().getReference(options.pathFor(current.getUid()));
        }
        SLb.addAuthStateListener(auth -> follow(auth.getCurrentUser()));
    }

    private void follow(FirebaseUser user) {
        if (TLb != null) {
            TLb.removeEventListener(valueListener);
        }
        if (user == null) {
            TLb = null;
            o(new EmptyResultException("No user is signed in"));
        } else {
            TLb = FirebaseDatabase.getInstance().getReference(options.pathFor(user.getUid()));
            TLb.addValueEventListener(valueListener);
        }
    }

    /** The stored object. */
    @SuppressWarnings("unchecked")
    T read(DataSnapshot snapshot) {
        return (T) snapshot.getValue(options.type);
    }

    /** Publishes a value read from the database. */
    protected void db(T value) {
        WLb.onNext(Notification.createOnNext(value));
    }

    /** Publishes an error in place of a value. */
    protected void o(Throwable error) {
        WLb.onNext(Notification.createOnError(error));
    }

    /** Whether a user is signed in. */
    public boolean GH() {
        return SLb.getCurrentUser() != null;
    }

    public FirebaseAuth EH() {
        return SLb;
    }

    /** Stores the value at the signed-in user's path. */
    public void f(T value) {
        TLb.setValue(value);
    }

    /** The observer gets the latest notification, then each new one. */
    public void a(Observer<Notification<T>> observer) {
        WLb.subscribe(observer);
    }

    /** The latest value, or null when the latest is an error or nothing came yet. */
    public T getValue() {
        Notification<T> latest = WLb.getValue();
        return latest != null && latest.isOnNext() ? latest.getValue() : null;
    }
}
