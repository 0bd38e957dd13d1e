package app.net.upload

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

// Reports the share of the response body read so far after each read
class ProgressSource(source: BufferedSource, val owner: ProgressResponseBody) :
    ForwardingSource(source) {

    var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = delegate.read(sink, byteCount)
        val fullLength = owner.delegate.contentLength()
        // A -1 end-of-stream result adds nothing, so the total stays at the bytes actually read.
        this.bytesRead += if (bytesRead != -1L) bytesRead else 0L
        if (fullLength > 0L) owner.listener.invoke(this.bytesRead.toFloat() / fullLength)

        return bytesRead
    }

}
