// Stand-in for an obfuscated tap-and-pay call body (Y6.b_2 in the decompiled sources; the SDK is not
// served by any registry): the wallet creation call, answered in the activity with requestCode.
// Only holds its values; the stand-in wallet client never runs it.
package Y6

import android.app.Activity

class b_2(val activity: Activity, val requestCode: Int)
