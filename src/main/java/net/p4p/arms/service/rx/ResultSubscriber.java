package net.p4p.arms.service.rx;

import f.c.m_2;

/**
 * Splits each result into onSuccess or onFailure; stream errors are only printed and completion is
 * ignored.
 */
public abstract class ResultSubscriber<T> extends f.c.g.a_2<m_2<T>> {
    @Override
    public final void A(m_2<T> result) {
        // The two checks are independent, so a result passing both calls both handlers.
        if (result.zN())
            this.onSuccess(result.getValue());
        if (result.yN())
            this.onFailure(result.getError());
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable error);

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {
    }
}
