// Stand-in for the obfuscated tap-and-pay client type (w5.c_2 in the decompiled sources; the SDK is
// not served by any registry). walletclient.WalletCardSource is the one client that is one.
package w5

interface c_2 : com.google.android.gms.common.api.b_2
