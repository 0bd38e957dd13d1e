// Stand-in for the Samsung Pay SDK card info (the SDK's "Card"; no registry serves the SDK): one
// card in Samsung Pay, with its token and its data bundle (the app reads "last4Fpan" from it).
package samsungpay

import android.os.Bundle

class SpayCardInfo(val token: String?, val data: Bundle)
