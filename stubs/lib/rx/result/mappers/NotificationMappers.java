/*
 * Stand-in for the result helpers of the small Rx store library (not served): maps the value of a
 * notification, passing an error unchanged.
 */
package lib.rx.result.mappers;

import io.reactivex.Notification;

import java.util.ArrayList;
import java.util.List;

public final class NotificationMappers {

    /** Turns one value into another. */
    public interface Converter<F, T> {
        T convert(F value);
    }

    private NotificationMappers() {
    }

    /** Converts each value of the list. */
    public static <F, T> Notification<List<T>> convert(Notification<List<F>> notification, Converter<F, T> converter) {
        if (!notification.isOnNext()) {
            return Notification.createOnError(notification.getError());
        }
        List<T> values = new ArrayList<>();
        for (F value : notification.getValue()) {
            values.add(converter.convert(value));
        }
        return Notification.createOnNext(values);
    }
}
