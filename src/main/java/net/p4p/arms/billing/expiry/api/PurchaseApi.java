package net.p4p.arms.billing.expiry.api;

import f.c.o;

import m.b.d_2;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * API interface for the purchase revalidation endpoint.
 */
interface PurchaseApi {

    /**
     * Relative path; a leading slash would drop any path part of the base URL.
     */
    @d_2("revalidatePurchase")
    o<Response<ResponseBody>> revalidate(@m.b.p("token") String token);


}
