/*
 * Wraps an OkHttp request body so upload progress is reported as a fraction. writeTo sends the
 * wrapped body through a buffered ProgressSink, which counts bytes and calls the listener after
 * each write.
 */
package app.net.upload

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.IOException

class ProgressRequestBody(
    val body: RequestBody?,
    val listener: (Float) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = body?.contentType()

    override fun contentLength(): Long {
        try {
            // Yields -1 when there is no wrapped body or its length cannot be read, and that turns
            // progress reporting off.
            return body?.contentLength() ?: -1
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return -1
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink, contentLength(), listener)
        val bufferedSink = progressSink.buffer()

        body?.writeTo(bufferedSink)
        // The flush pushes bytes still held in the buffer through ProgressSink, so the final
        // progress call happens before writeTo returns.
        bufferedSink.flush()
    }

    // Reports the share of the body written so far after each chunk
    class ProgressSink(
        upstream: BufferedSink,
        val contentLength: Long,
        val listener: (Float) -> Unit
    ) : ForwardingSink(upstream) {

        var bytesWritten: Long = 0
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // With 4096 bytes expected and 2048 written so far, the listener gets 0.5.
            if (contentLength > 0L) listener.invoke(bytesWritten.toFloat() / contentLength)
        }

    }
}
