package com.valvalia.core.network.livedata;

import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;

import com.valvalia.core.network.bean.RxResult;

import io.reactivex.Observable;

/**
 * Turns a request into LiveData: Loading at once, then Success with each value or Error. The
 * request is sent when this is called, whether or not anyone observes.
 */
public class LiveDataObservableAdapter {

    public static <T> MediatorLiveData<RxResult<T>> fromObservable(Observable<T> observable) {
        MediatorLiveData<RxResult<T>> liveData = new MediatorLiveData<>();
        set(liveData, RxResult.loading());
        observable.subscribe(data -> set(liveData, RxResult.success(data)),
                error -> set(liveData, RxResult.error(error)));
        return liveData;
    }

    private static <T> void set(MediatorLiveData<RxResult<T>> liveData, RxResult<T> value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
