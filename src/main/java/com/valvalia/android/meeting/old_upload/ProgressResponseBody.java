/*
 * Wraps an OkHttp response body so that reading it through source() reports progress. Type and
 * length come from the wrapped body. The first source() call builds a buffered, counting source
 * over the wrapped body's source. Each read adds its byte count to a running total and calls the
 * listener with the total, the declared length and whether the end of the stream was reached.
 */
package com.valvalia.android.meeting.old_upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports how much of it has been read.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressResponseListener progressListener;
    /**
     * Built lazily once and then reused, so every caller shares one stream and one running total.
     */
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(responseBody.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // super.read returns -1 at the end of the stream; that -1 is not added, and
                    // that call is the only one reporting done. Example: a 500-byte body read as
                    // 500 then -1 gives (500, 500, false) then (500, 500, true). done does not
                    // depend on the length, which may be -1.
                    long n = super.read(sink, byteCount);
                    read += n == -1 ? 0 : n;
                    progressListener.onResponseProgress(read, contentLength(), n == -1);
                    return n;
                }
            });
        }
        return source;
    }

    public interface ProgressResponseListener {
        void onResponseProgress(long bytesRead, long contentLength, boolean done);
    }
}
