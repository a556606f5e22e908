/*
 * Declares the single revalidation call, a GET with the token as a query parameter, wrapped in
 * Response so non-success HTTP statuses arrive as values rather than errors.
 */
package net.p4p.arms.billing.expiry.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * API interface for the purchase revalidation endpoint.
 */
interface PurchaseApi {

    @GET("revalidatePurchase")
    Observable<Response<ResponseBody>> revalidate(@Query("token") String token);


}
