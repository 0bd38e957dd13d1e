// Stand-in for the biometric prompt library (androidx.biometric, not served by the registries
// this build reaches), under the names of its types: BiometricManager = the capability check,
// BiometricPrompt = the prompt, AuthenticatorUtils = the authenticator flags helper. Only the
// members the app calls.
// This device stand-in has no biometric hardware: checks answer "no hardware" (12) and a prompt
// reports that error to its callback at once; nothing is ever authenticated.
package app.ui.biometry

import android.content.Context
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import javax.crypto.Cipher

/** Capability check: canAuthenticate(authenticators) gives 0 when they can be used, else an error. */
class BiometricManager(val injector: Injector) {
    /** What the check needs from the device; here just the context. */
    class Injector(val context: Context)

    fun canAuthenticate(authenticators: Int): Int = ERROR_NO_HARDWARE

    companion object {
        const val ERROR_NO_HARDWARE = 12
    }
}

/** Authenticator flags. */
object AuthenticatorUtils {
    private const val DEVICE_CREDENTIAL = 1 shl 15

    /** Whether the flags allow the device's own PIN or pattern instead of a biometric. */
    @JvmStatic
    fun isDeviceCredentialAllowed(authenticators: Int): Boolean =
        (authenticators and DEVICE_CREDENTIAL) != 0
}

/** The prompt shown over [fragment]; results go to [callback] on [executor]. */
class BiometricPrompt(val fragment: Fragment, val executor: Executor?, val callback: AuthenticationCallback) {

    /** Result callback: onAuthenticationError(code) on error, onAuthenticationSucceeded() on success. */
    abstract class AuthenticationCallback {
        open fun onAuthenticationError(errorCode: Int) = Unit
        open fun onAuthenticationSucceeded() = Unit
    }

    /** What the prompt shows. */
    class PromptInfo(val title: String?, val negativeText: String?)

    /** The cipher the prompt would unlock. */
    class CryptoObject(val cipher: Cipher)

    /** Shows the prompt; without hardware the error arrives at once. */
    fun authenticate(info: PromptInfo?, crypto: CryptoObject) {
        val report = Runnable { callback.onAuthenticationError(BiometricManager.ERROR_NO_HARDWARE) }
        executor?.execute(report) ?: report.run()
    }
}
