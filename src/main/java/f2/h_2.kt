package f2

import android.graphics.Bitmap
import j2.k_2
import kotlinx.coroutines.CoroutineScope
import o2.g_2
import p2.e_2

/**
 * A suspend function of a scope; only whether the bitmap is present is passed on.
 */
class h_2(
    private val v: g_2,
    private val w: f_2,
    private val x: e_2,
    private val y: c_2,
    private val z: Bitmap?,
) : suspend (CoroutineScope) -> Any? {
    // Runs the interceptor chain starting at index 0 for the request.
    override suspend fun invoke(scope: CoroutineScope): Any? = k_2(
        v, w.l, 0,
        v, x, y,
        z != null
    ).c(v)
}
