/*
 * Navigation arguments for the bank search, holding an optional starting query read from a Bundle.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchBankFragmentArgs(
    val initialQuery: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchBankFragmentArgs {
            bundle.setClassLoader(SearchBankFragmentArgs::class.java.classLoader)
            // A missing "initial_query" key yields null, the same as the default, so callers may
            // omit it.
            val initialQuery: String? = if (bundle.containsKey("initial_query")) {
                bundle.getString("initial_query")
            } else {
                null
            }

            return SearchBankFragmentArgs(initialQuery)
        }
    }
}
