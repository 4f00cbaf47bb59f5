/*
 * Wraps an OkHttp request body so its bytes go through a counting sink while the wrapped body
 * writes them. Content type and length are passed through unchanged. Each chunk that reaches the
 * counting sink is added to a running total, and the listener then gets the total, the full length
 * and whether the two are equal. Because a new counting sink is made on every writeTo call, a body
 * written a second time counts again from zero.
 */
package com.valvalia.android.meeting.old_upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that reports how much of it has been written, on the thread writing it.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressRequestListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once, before writing; if the wrapped body reports -1 for unknown, the
        // total never equals it and done stays false.
        long contentLength = contentLength();
        // The wrapped body writes into this buffered sink, so the counting sink is called when the
        // buffer pushes bytes on, not on every small write.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                progressListener.onRequestProgress(written, contentLength, written == contentLength);
            }
        });
        requestBody.writeTo(counting);
        // Without this flush, bytes still held in the buffer would not reach sink and the last
        // progress call would not come; for a 10,000-byte body pushed as 6,000 then 4,000 bytes,
        // the listener gets (6000, 10000, false) then (10000, 10000, true).
        counting.flush();
    }

    public interface ProgressRequestListener {
        void onRequestProgress(long bytesWritten, long contentLength, boolean done);
    }
}
