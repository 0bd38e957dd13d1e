// Stand-in for a tap-and-pay call body (the SDK is not served by any registry): the push-tokenize call
// for a card's address info, answered in the activity with requestCode. Only holds its values; the
// stand-in wallet client never runs it.
package app.tapandpay.calls

import android.app.Activity
import app.wallet.parcel.AddressInfo

class PushTokenizeCall(val addressInfo: AddressInfo, val activity: Activity, val requestCode: Int)
