package api;

import android.content.Context;

import com.example.app.util.rx.RxSchedulers;

import f.c.o;

import j.S;

public class ApiClientWorkouts extends ApiClientBase {

    public ApiClientWorkouts(Context context) {
        super(context);
    }

    /**
     * Like getUserData, but this calls fetchDataRaw for the given user ID.
     */
    public o<S> getWorkoutData(String userID) {
        return service.fetchDataRaw(userID)
            .a(RxSchedulers.ioMainTransformer());
    }
}
