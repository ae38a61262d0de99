/*
 * Wraps an OkHttp body so that each read of its source reports progress, while content type and
 * length come straight from the wrapped body.
 */
package com.ixnovio.android.data.assets

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Passes the body through and tells the listener the running count of bytes read.
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener
) : ResponseBody() {

    /**
     * Lazy, so the wrapping happens once and every source() call shares the same buffer and
     * running total.
     */
    private val source: BufferedSource by lazy {
        object : ForwardingSource(responseBody.source()) {
            private var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // -1 means the body is exhausted.
                if (bytesRead != -1L) totalBytesRead += bytesRead
                // Called on every read, the last one too: reads of 8192, 8192 and 100 bytes
                // followed by -1 report 8192, 16384 and 16484, then 16484 again with done true.
                progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = source
}
