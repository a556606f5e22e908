/*
 * Fetches version information from a URL that is read from string resources when the client is
 * built.
 */
package api;

import android.content.Context;

import app.network.ResourceIds;
import app.network.model.VersionInfo;

import com.example.app.util.rx.RxSchedulers;

import io.reactivex.Observable;

import retrofit2.Response;

public class ApiClientVersion extends ApiClientBase {

    /**
     * A full URL passed to the service call, so the request goes to whatever address the resource
     * holds.
     */
    private final String versionUrl;
    private final String allDataUrl;

    public ApiClientVersion(Context context) {
        super(context);
        this.versionUrl = context.getString(ResourceIds.url_version_data);
        this.allDataUrl = context.getString(ResourceIds.url_all_data);
    }

    public Observable<Response<VersionInfo>> getVersionData() {
        return service.fetchVersionInfo(versionUrl)
            .compose(RxSchedulers.ioMainTransformer());
    }
}
