/*
 * Next-item callback for the revalidation run that discards every response body, so server answers
 * change no state.
 */
package net.p4p.arms.billing.expiry;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {

    public static final ResponseConsumer INSTANCE = new ResponseConsumer();

    private ResponseConsumer() {

    }

    @Override
    public void accept(Object s) throws Exception {

    }
}
