// Stand-in for the task call of play-services-tapandpay's client (no registry serves it): one
// wallet call, built from what it runs, the method key and the API features it needs, that walletclient.WalletCardSource
// executes. The stand-in client never runs it (the wallet service is not available).
package apicall

class TaskCall(val run: Any?, val methodKey: Int, val features: Array<out Any?>?) {

    class Builder {
        var run: Any? = null
        var methodKey: Int = 0
        var features: Array<out Any?>? = null

        fun build(): TaskCall = TaskCall(run, methodKey, features)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
