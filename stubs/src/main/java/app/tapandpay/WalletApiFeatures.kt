// Stand-in for the feature list of play-services-tapandpay (no registry serves it): the API
// features a wallet call declares it needs.
package app.tapandpay

enum class WalletApiFeatures {
    TOKEN_LIST
}
