// Stand-in for a tap-and-pay call body (the SDK is not served by any registry): the wallet creation
// call, answered in the activity with requestCode. Only holds its values; the stand-in wallet client
// never runs it.
package app.tapandpay.calls

import android.app.Activity

class CreateWalletCall(val activity: Activity, val requestCode: Int)
