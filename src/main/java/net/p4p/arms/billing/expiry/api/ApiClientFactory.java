/*
 * Builds a Retrofit service for PurchaseApi on a fresh OkHttp client each time createService is
 * called; nothing is cached or shared between calls.
 */
package net.p4p.arms.billing.expiry.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.network.interceptor.UserAgentInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Class that creates {@link PurchaseApi} interface
 */
class ApiClientFactory {

    /**
     *
     * @return {@link PurchaseApi} for accessing the revalidation endpoint
     */
    static PurchaseApi createService() {
        HttpLoggingInterceptor httpLoggingInterceptor =
                new HttpLoggingInterceptor();
        // At Level.NONE the logging interceptor records nothing.
        httpLoggingInterceptor.setLevel(
                HttpLoggingInterceptor.Level.NONE);

        final OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.addInterceptor(httpLoggingInterceptor);
        okhttpBuilder.addInterceptor(new UserAgentInterceptor());
        final OkHttpClient httpClient = okhttpBuilder.build();
        Retrofit.Builder builder =
                new Retrofit.Builder();
        // The relative path in PurchaseApi is resolved against this fixed base URL, which must end
        // with a slash for Retrofit to accept it.
        builder.baseUrl("http://127.0.0.1:8081/");
        builder.client(httpClient);
        // This lets interface methods return Observable; no converter factory is added, so bodies
        // stay raw ResponseBody values.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        Retrofit retrofit = builder.build();
        return retrofit.create(PurchaseApi.class);
    }
}
