/*
 * Wraps an OkHttp request body so that its upload can report progress. writeTo sends the wrapped
 * body's bytes through a CountingSink, which forwards each chunk and tallies the bytes written.
 * The sink calls the listener with bytes written, total bytes and a speed figure whenever
 * updateInterval milliseconds have passed since the last report, or when the count reaches the
 * total. Length and content type come from the wrapped body.
 */
package com.cyvanix.sinograin.progress;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    public static int updateInterval = 100; // 进度更新间隔（单位ms）

    protected RequestBody delegate;
    protected ProgressListener listener;
    protected CountingSink countingSink;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.delegate = requestBody;
        this.listener = progressListener;
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            // 长度未知
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new counting sink is made for each write, so a repeated writeTo starts its count from
        // zero.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    public interface ProgressListener {

        /**
         * 调用onProgress()的时候，判断writeBytes == totalBytes ? true则证明上传完毕
         *
         * @param writeBytes 已经写入的长度（即已上传的数据量）
         * @param totalBytes 总长度
         * @param writeSpeed 当前上传的速度
         */
        void onProgress(long writeBytes, long totalBytes, long writeSpeed);
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0L;
        private long totalBytes = 0L;
        private long lastUpdateTime;
        private long lastBytesWritten;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            // The total is read lazily and re-read while it is not positive; with an unknown
            // length of -1 the count never equals the total, so only the interval triggers
            // reports.
            if (totalBytes <= 0) totalBytes = contentLength();
            bytesWritten += byteCount;

            long curTime = System.currentTimeMillis();
            if (curTime - lastUpdateTime >= updateInterval || bytesWritten == totalBytes) {
                // Elapsed time is truncated to whole seconds and raised to 1 when zero: 250 ms and
                // 4096 new bytes give diffTime 0, then 1, so the reported speed is 4096.
                long diffTime = (curTime - lastUpdateTime) / 1000;
                if (diffTime == 0) diffTime += 1;
                long diffBytes = bytesWritten - lastBytesWritten;
                long networkSpeed = diffBytes / diffTime;
                if (listener != null) {
                    listener.onProgress(bytesWritten, totalBytes, networkSpeed);
                }
                lastUpdateTime = System.currentTimeMillis();
                lastBytesWritten = bytesWritten;
            }
        }
    }
}
