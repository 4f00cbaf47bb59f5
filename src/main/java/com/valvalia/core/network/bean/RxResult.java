package com.valvalia.core.network.bean;

/**
 * One state of a request: Loading, Success with its data, or Error with its cause.
 */
public class RxResult<T> {

    public final RxStatus status;
    public final T data;
    public final Throwable error;

    private RxResult(RxStatus status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> RxResult<T> loading() {
        return new RxResult<>(RxStatus.Loading, null, null);
    }

    public static <T> RxResult<T> success(T data) {
        return new RxResult<>(RxStatus.Success, data, null);
    }

    public static <T> RxResult<T> error(Throwable error) {
        return new RxResult<>(RxStatus.Error, null, error);
    }
}
