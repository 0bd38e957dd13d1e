// Stand-in for a play-services API client type (not part of the served play-services-base): a client
// that runs a built call, runCall(kind, call), and answers with a Task.
package walletclient

import com.google.android.gms.tasks.Task

interface WalletApiClient {
    fun runCall(kind: Int, call: Any?): Task<Any?>
}
