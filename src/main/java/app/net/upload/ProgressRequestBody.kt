package app.net.upload

import Ap.E_2
import Ap.g_2
import Ap.h_2
import Ap.o_2
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.n_2
import java.io.IOException

class ProgressRequestBody(
    val body: n_2?,
    val listener: (Float) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = body?.a

    override fun contentLength(): Long {
        try {
            return body?.b?.length() as Long
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return -1
    }

    @Throws(IOException::class)
    override fun writeTo(sink: h_2) {
        // contentLength() is read once before writing, so every progress value uses the same
        // divisor.
        val progressSink = ProgressSink(sink, contentLength(), listener)
        val bufferedSink = E_2(progressSink)

        body?.writeTo(bufferedSink)
        bufferedSink.flush()
    }

    // Reports the share of the body written so far after each chunk
    class ProgressSink(
        upstream: h_2,
        val contentLength: Long,
        val listener: (Float) -> Unit
    ) : o_2(upstream) {

        var bytesWritten: Long = 0
        override fun q1(source: g_2, byteCount: Long) {
            // Bytes are passed on before being counted, so the reported share never runs ahead of
            // the data forwarded.
            super.q1(source, byteCount)
            bytesWritten += byteCount
            // For example, 512 of 2048 bytes written reports 0.25.
            listener.invoke(bytesWritten.toFloat() / contentLength)
        }

    }
}
