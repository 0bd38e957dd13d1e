// Stand-in for the tap-and-pay API key of play-services-tapandpay (no registry serves it): the
// value the app passes to walletclient.WalletCardSource to name the wallet API it talks to.
package walletapi

object WalletApi {
    val API: Any = "TapAndPay.API"
}
