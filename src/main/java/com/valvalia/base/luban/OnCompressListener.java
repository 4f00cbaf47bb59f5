package com.valvalia.base.luban;

import java.io.File;

/**
 * Progress of one compression, told on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
