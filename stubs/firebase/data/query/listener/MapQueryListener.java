/*
 * Stand-in for the small Rx store library over the realtime database (not served): hears a keyed
 * store's map, each entry and then the whole map, or its error.
 */
package firebase.data.query.listener;

import io.reactivex.Notification;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

public abstract class MapQueryListener<T> extends DisposableObserver<Notification<Map<String, T>>> {

    public abstract void onItem(String key, T value);

    public abstract void onSuccess(Map<String, T> map);

    @Override
    public void onNext(Notification<Map<String, T>> notification) {
        if (notification.isOnNext()) {
            for (Map.Entry<String, T> entry : notification.getValue().entrySet()) {
                onItem(entry.getKey(), entry.getValue());
            }
            onSuccess(notification.getValue());
        } else if (notification.isOnError()) {
            onError(notification.getError());
        }
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
