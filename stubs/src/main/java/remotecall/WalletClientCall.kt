// Stand-in for the remote part of a play-services-tapandpay wallet call (no registry serves it):
// what a TaskCall runs against the wallet client. Only holds the client; nothing reaches a wallet
// service through the stand-in.
package remotecall

import walletclient.WalletCardSource

class WalletClientCall(val client: WalletCardSource)
