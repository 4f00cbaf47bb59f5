package com.valvalia.core.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: a request that failed on the network is sent again, up to three times, a second
 * apart and then longer. Other errors (the server's answer, a failed conversion) end the chain.
 */
public class RxRetry implements Function<Observable<Throwable>, ObservableSource<?>> {

    private static final int MAX_RETRIES = 3;
    private static final long DELAY_MILLIS = 1000;
    private int retries;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            if (error instanceof IOException && ++retries <= MAX_RETRIES) {
                return Observable.timer(DELAY_MILLIS * retries, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
