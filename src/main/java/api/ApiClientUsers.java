/*
 * Requests one user's data through the shared Api service and hands back the whole HTTP response,
 * with the body left unparsed for the caller.
 */
package api;

import android.content.Context;

import com.example.app.util.rx.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiClientUsers extends ApiClientBase {

    public ApiClientUsers(Context context) {
        super(context);
    }

    public Observable<Response<ResponseBody>> getUserData(String userID) {
        return service.fetchData(userID)
            .compose(RxSchedulers.ioMainTransformer());
    }
}
