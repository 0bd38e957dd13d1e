// Stand-in for the token list call of play-services-tapandpay (no registry serves it): what a
// TaskCall runs to list the wallet's tokens. Only holds the client; the stand-in client never runs
// it (the wallet service is not available).
package app.tapandpay.calls

import walletclient.WalletCardSource

class ListTokensCall(val client: WalletCardSource)
