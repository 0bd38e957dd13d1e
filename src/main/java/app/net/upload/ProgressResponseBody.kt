package app.net.upload

import Ap.F_2
import Ap.i_2
import app.net.progress.MultiActionLambda
import lp.m_2
import okhttp3.MediaType

class ProgressResponseBody(
    val delegate: m_2,
    val listener: MultiActionLambda
) : m_2() {

    var cachedSource: F_2? = null

    override fun h(): MediaType? {
        return delegate.h()
    }

    override fun d(): Long {
        return delegate.d()
    }

    override fun j(): i_2? {
        // The wrapper is built once and reused, so repeated j() calls share one running byte count
        // instead of restarting it.
        if (cachedSource == null) {
            cachedSource = F_2(
                ProgressSource(
                    delegate.j(),
                    this
                )
            )
        }
        return cachedSource
    }

}
