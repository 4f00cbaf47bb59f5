package com.valvalia.router;

/**
 * Callbacks that the services hand back to the screens.
 */
public interface UICallback {

    interface CallBack {
        void onSuccess();

        void onError(int code, String desc);
    }

    interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
