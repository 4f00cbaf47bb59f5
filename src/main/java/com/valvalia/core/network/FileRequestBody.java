package com.valvalia.core.network;

import com.valvalia.android.meeting.old_upload.ProgressRequestBody;

import okhttp3.RequestBody;

/**
 * A request body that reports its upload progress to a RetrofitCallback.
 */
public class FileRequestBody<T> extends ProgressRequestBody {

    public FileRequestBody(RequestBody requestBody, RetrofitCallback<T> callback) {
        super(requestBody, (bytesWritten, contentLength, done) -> callback.onLoading(contentLength, bytesWritten));
    }
}
