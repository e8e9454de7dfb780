/*
 * Replacement (stubs/) for OkGo's upload-progress body wrapper, written from this app's calls:
 * counts the bytes written and reports each new whole percent (every write when the
 * length is unknown) to a listener.
 */
package com.lzy.okgo.request.base;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Reports progress on each change of whole percent, or on every write when the length is unknown,
 * whereas OkGo's own body throttles its updates by elapsed time.
 */
class ProgressRequestBody extends RequestBody {

    interface Listener {
        void onProgress(long written, long total);
    }

    private final RequestBody delegate;
    private final Listener listener;

    ProgressRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        ForwardingSink counting = new ForwardingSink(sink) {
            long written;
            long lastPercent = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                long percent = total > 0 ? written * 100 / total : -1;
                if (total <= 0 || percent != lastPercent) {
                    lastPercent = percent;
                    listener.onProgress(written, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        buffered.flush();
    }
}
