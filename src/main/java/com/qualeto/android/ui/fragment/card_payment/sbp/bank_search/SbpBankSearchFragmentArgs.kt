/*
 * Carries the phone number and source account this screen needs and rebuilds them from a
 * navigation Bundle. fromBundle requires both keys to be present with non-null strings and throws
 * IllegalArgumentException otherwise. A missing or null value therefore fails when the arguments
 * are read, not later in the bank search request.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SbpBankSearchFragmentArgs(
    val phoneNumber: String,
    val srcAccount: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SbpBankSearchFragmentArgs {
            // Setting the class loader lets the Bundle unparcel its values with this module's
            // classes.
            bundle.classLoader = SbpBankSearchFragmentArgs::class.java.classLoader
            val __phoneNumber: String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __srcAccount: String?
            if (bundle.containsKey("srcAccount")) {
                __srcAccount = bundle.getString("srcAccount")
                    ?: throw IllegalArgumentException("Argument \"srcAccount\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"srcAccount\" is missing and does not have an android:defaultValue")
            }

            return SbpBankSearchFragmentArgs(__phoneNumber, __srcAccount)
        }
    }
}
