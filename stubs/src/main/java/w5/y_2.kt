// Stand-in for an obfuscated tap-and-pay call body (w5.y_2 in the decompiled sources; the SDK is not
// served by any registry): the push-tokenize call for a card's address info, answered in the
// activity with requestCode. Only holds its values; the stand-in wallet client never runs it.
package w5

import android.app.Activity
import app.wallet.parcel.AddressInfo

class y_2(val addressInfo: AddressInfo, val activity: Activity, val requestCode: Int)
