package app.net.upload

import Ap.g_2
import Ap.i_2
import Ap.p_2

// Reports the share of the response body read so far after each read
class ProgressSource(source: i_2, val owner: ProgressResponseBody) :
    p_2(source) {

    var bytesRead = 0L

    override fun Q(sink: g_2, byteCount: Long): Long {
        val bytesRead = a.Q(sink, byteCount)
        val fullLength = owner.delegate.d()
        // A -1 end-of-stream result adds nothing, so the total stays at the bytes actually read.
        this.bytesRead += if (bytesRead != -1L) bytesRead else 0L
        owner.listener.invoke(this.bytesRead.toFloat() / fullLength)

        return bytesRead
    }

}
