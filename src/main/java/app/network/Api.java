package app.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import app.network.model.VersionInfo;

/**
 * Interface describing communication with backend
 */
public interface Api {

    /**
     * Query for the version information
     *
     * @param url address of the version information
     * @return response with the parsed version information
     */
    @GET Observable<Response<VersionInfo>> fetchVersionInfo(@Url String url);


    /**
     * Query for data from an arbitrary URL
     *
     * @param url address from which the data is to be retrieved
     * @return response with the raw body
     */
    @GET Observable<Response<ResponseBody>> fetchData(@Url String url);

    /**
     * Request the on-line resource and return its raw content
     *
     * @param url resource identifier
     * @return response with the body streamed instead of buffered
     */
    @GET @Streaming Observable<Response<ResponseBody>> fetchDataRaw(@Url String url);
}
