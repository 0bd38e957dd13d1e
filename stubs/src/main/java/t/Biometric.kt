// Stand-in for the biometric prompt library (androidx.biometric, not served by the registries
// this build reaches), under the short names the app imports: o_2 = the capability check,
// p_2 = the prompt, c_2 = the authenticator flags helper. Only the members the app calls.
// This device stand-in has no biometric hardware: checks answer "no hardware" (12) and a prompt
// reports that error to its callback at once; nothing is ever authenticated.
package t

import android.content.Context
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import javax.crypto.Cipher

/** Capability check: a(authenticators) gives 0 when they can be used, else an error code. */
class o_2(val injector: c_2) {
    /** What the check needs from the device; here just the context. */
    class c_2(val context: Context)

    fun a(authenticators: Int): Int = ERROR_NO_HARDWARE

    companion object {
        const val ERROR_NO_HARDWARE = 12
    }
}

/** Authenticator flags. */
object c_2 {
    private const val DEVICE_CREDENTIAL = 1 shl 15

    /** Whether the flags allow the device's own PIN or pattern instead of a biometric. */
    @JvmStatic
    fun a(authenticators: Int): Boolean = (authenticators and DEVICE_CREDENTIAL) != 0
}

/** The prompt shown over [fragment]; results go to [callback] on [executor]. */
class p_2(val fragment: Fragment, val executor: Executor?, val callback: a_2) {

    /** Result callback: a(code) on error, b() on success. */
    abstract class a_2 {
        open fun a(i: Int) = Unit
        open fun b() = Unit
    }

    /** What the prompt shows. */
    class d_2(val title: String?, val negativeText: String?)

    /** The cipher the prompt would unlock. */
    class c_2(val cipher: Cipher)

    /** Shows the prompt; without hardware the error arrives at once. */
    fun a(info: d_2?, crypto: c_2) {
        val report = Runnable { callback.a(o_2.ERROR_NO_HARDWARE) }
        executor?.execute(report) ?: report.run()
    }
}
