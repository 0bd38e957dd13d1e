// Stand-in for the tap-and-pay client type (the SDK is not served by any registry).
// walletclient.WalletCardSource is the one client that is one.
package walletclient

interface TapAndPayClient : WalletApiClient
