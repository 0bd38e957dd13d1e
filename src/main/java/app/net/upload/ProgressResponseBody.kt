package app.net.upload

import Ap.F_2
import Ap.i_2
import app.net.progress.MultiActionLambda
import okhttp3.ResponseBody
import okhttp3.MediaType

class ProgressResponseBody(
    val delegate: ResponseBody,
    val listener: MultiActionLambda
) : ResponseBody() {

    var cachedSource: F_2? = null

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun source(): i_2 {
        // The wrapper is built once and reused, so repeated source() calls share one running byte count
        // instead of restarting it.
        if (cachedSource == null) {
            cachedSource = F_2(
                ProgressSource(
                    delegate.source(),
                    this
                )
            )
        }
        return cachedSource!!
    }

}
