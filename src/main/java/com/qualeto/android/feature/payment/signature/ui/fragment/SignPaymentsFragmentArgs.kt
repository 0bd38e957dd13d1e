/*
 * Navigation arguments holding an optional array of payment ids read from a Bundle.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import app.db.DbHelpers

data class SignPaymentsFragmentArgs(
        val ids: Array<String>? = null
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): SignPaymentsFragmentArgs {
			// If the key is absent, ids is null. If it is present, the value stored under "ids" is
			// used as is.
			val ids : Array<String>? = if (DbHelpers.bundleContainsKey(bundle, SignPaymentsFragmentArgs::class.java, "ids")) {
				bundle.getStringArray("ids")
			} else {
				null
			}
			return SignPaymentsFragmentArgs(ids)
		}
	}
}
