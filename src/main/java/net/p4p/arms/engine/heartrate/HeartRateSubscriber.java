/*
 * Unpacks the Notification events the heart-rate monitor publishes: a Boolean value goes to
 * onBooleanValue, any other value is cast to Integer for onIntValue, and an error notification
 * goes to onFailure. The stream's own onError only prints the trace and onComplete does nothing,
 * since the subject carries errors as values.
 */
package net.p4p.arms.engine.heartrate;

import io.reactivex.Notification;
import io.reactivex.observers.DisposableObserver;

public abstract class HeartRateSubscriber extends DisposableObserver<Notification>
{
    @Override
    public final void onNext(Notification event)
    {
        if (event.isOnNext()) {
            if(event.getValue() instanceof Boolean) {
                onBooleanValue((Boolean)event.getValue());
            } else {
                onIntValue((Integer)event.getValue());
            }
        }
        if (event.isOnError()) {
            onFailure(event.getError());
        }
    }

    public abstract void onIntValue(int value);
    public abstract void onBooleanValue(boolean value);

    public abstract void onFailure(Throwable throwable);

    @Override
    public final void onError(Throwable pThrowable)
    {
        pThrowable.printStackTrace();
    }

    @Override
    public final void onComplete()
    {
    }
}
