package api;

import android.content.Context;

import com.example.app.util.rx.RxSchedulers;

import f.c.o;

import j.S;

public class ApiClientUsers extends ApiClientBase {

    public ApiClientUsers(Context context) {
        super(context);
    }

    /**
     * Calls fetchData for the given user ID, then applies ioMainTransformer.
     */
    public o<S> getUserData(String userID) {
        return service.fetchData(userID)
            .a(RxSchedulers.ioMainTransformer());
    }
}
