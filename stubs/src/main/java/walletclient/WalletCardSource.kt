// Stand-in for the tap-and-pay wallet client of play-services-tapandpay (no registry serves it):
// the client the app builds with (context, activity, WalletApi.API, options, settings) and runs
// wallet calls through. There is no wallet service behind it, so every call it runs ends with
// "not available" (status 17, API not connected).
package walletclient

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The app names the same client WalletClient where it only creates and hands it on. */
typealias WalletClient = WalletCardSource

class WalletCardSource(
    val context: Context,
    val activity: Activity?,
    val api: Any?,
    val options: Any?,
    val settings: Any?,
) : TapAndPayClient {
    /** Runs one built wallet call: here it always fails with "not available". */
    fun execute(kind: Int, call: Any?): Task<Any?> =
        Tasks.forException(ApiException(Status(NOT_AVAILABLE, "wallet service is not available")))

    /** The same as execute, under the name the wallet screens call it by. */
    override fun runCall(kind: Int, call: Any?): Task<Any?> = execute(kind, call)

    /**
     * Reports once whether the wallet is there to take the card: with no wallet service, never.
     * Like the services' listeners, on the main thread.
     */
    fun observeOnce(onResult: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onResult(false) }
    }

    companion object {
        const val NOT_AVAILABLE = 17
    }
}
