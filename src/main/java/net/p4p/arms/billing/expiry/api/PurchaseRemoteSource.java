package net.p4p.arms.billing.expiry.api;

import io.reactivex.Observable;

import app.base.network.rx.transformer.RxTransformers;

import okhttp3.ResponseBody;

/**
 * Remote source for revalidating purchases
 */
public class PurchaseRemoteSource {

    /**
     * Set per instance, so each new source creates its own client.
     */
    private PurchaseApi api = ApiClientFactory.createService();

    /**
     * Revalidates the user's purchase on server
     * @return an observable for the response stream
     */
    public Observable<ResponseBody> revalidatePurchase(String token) {
        // The result type narrows from Response<ResponseBody> to ResponseBody through
        // RxTransformers.responseBody().
        return api.revalidate(token).compose(RxTransformers.responseBody());
    }
}
