/*
 * Wraps another request body and gzip-compresses its bytes while writing. The length is reported
 * as -1, meaning unknown, because the compressed size is only known after writing.
 */
package app.network.gzip

import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses the body of a request with GZip.
 */
class GzipRequestBody(val delegate: RequestBody) : RequestBody() {

    override fun contentLength() = -1L

    override fun contentType() = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        delegate.writeTo(gzipSink)
        gzipSink.close()
    }
}
