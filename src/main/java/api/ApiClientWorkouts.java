/*
 * Requests a user's workout data through the service's raw endpoint and returns the full HTTP
 * response with an unparsed body.
 */
package api;

import android.content.Context;

import com.example.app.util.rx.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiClientWorkouts extends ApiClientBase {

    public ApiClientWorkouts(Context context) {
        super(context);
    }

    public Observable<Response<ResponseBody>> getWorkoutData(String userID) {
        return service.fetchDataRaw(userID)
            .compose(RxSchedulers.ioMainTransformer());
    }
}
