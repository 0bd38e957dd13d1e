package app.net.upload

import okio.BufferedSource
import okio.buffer
import okhttp3.ResponseBody
import okhttp3.MediaType

class ProgressResponseBody(
    val delegate: ResponseBody,
    val listener: (Float) -> Unit
) : ResponseBody() {

    var cachedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun source(): BufferedSource {
        // The wrapper is built once and reused, so repeated source() calls share one running byte count
        // instead of restarting it.
        if (cachedSource == null) {
            cachedSource = ProgressSource(
                    delegate.source(),
                    this
                ).buffer()
        }
        return cachedSource!!
    }

}
