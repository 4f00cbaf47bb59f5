package com.valvalia.core.network;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The steps every API chain shares.
 */
public class RxSchedulers {

    /**
     * The request runs on the io pool; what follows runs on the main thread.
     */
    public static <T> ObservableTransformer<T, T> io() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the server's reply {"error": 0, "msg": ..., "result": payload}. A non-zero error
     * ends the chain with an exception whose message is the server's msg; otherwise the payload
     * goes on: a JSONObject, a JSONArray, or a plain value (a missing one as "").
     */
    public static ObservableTransformer<JSONObject, Object> handleResult() {
        return upstream -> upstream.flatMap(json -> {
            int error = json.optInt("error", -1);
            if (error != 0) {
                String msg = json.optString("msg", "");
                return Observable.error(new Exception(msg.isEmpty() ? "error " + error : msg));
            }
            Object result = json.opt("result");
            return Observable.just(result == null || result == JSONObject.NULL ? "" : result);
        });
    }
}
