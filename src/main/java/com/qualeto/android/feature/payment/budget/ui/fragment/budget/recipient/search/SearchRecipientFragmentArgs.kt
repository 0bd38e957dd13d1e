/*
 * Carries the search screen's two navigation arguments. fromBundle uses the defaults when a key is
 * absent: an empty bundle gives selectMode true and initialQuery null, and a bundle holding only
 * initial_query "abc" gives selectMode true and initialQuery "abc".
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchRecipientFragmentArgs(
    val selectMode: Boolean = true,
    val initialQuery: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchRecipientFragmentArgs {
            val selectMode = if (bundle.containsKey("select_mode")) {
                bundle.getBoolean("select_mode")
            } else {
                true
            }
            val initialQuery = if (bundle.containsKey("initial_query")) bundle.getString("initial_query") else null
            return SearchRecipientFragmentArgs(selectMode, initialQuery)
        }
    }
}
