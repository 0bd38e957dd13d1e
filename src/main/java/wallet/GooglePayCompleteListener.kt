package wallet

import app.crypto.result.Result
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import errors.AppError
import kotlinx.coroutines.CoroutineScope
import walletclient.WalletClient

/**
 * Receives the answer of the Google Pay wallet call. A successful call counts as the token added;
 * a failed one (no wallet service on the device among them) goes to onError as an Exclusion.
 */
class GooglePayCompleteListener(
    private val walletClient: WalletClient,
    private val onSuccess: () -> Unit,
    private val scope: CoroutineScope,
    private val walletCardManager: WalletCardManager,
    private val onError: (AppError) -> Unit,
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            onSuccess()
        } else {
            onError(Result.Exclusion(task.exception ?: IllegalStateException("Google Pay call failed")))
        }
    }
}
