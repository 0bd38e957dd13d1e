/*
 * Carries the optional initial query, read from the "initial_query" Bundle key. A missing key
 * gives null, which the presenter shows as an empty query.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchPayerFragmentArgs(val initialQuery: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchPayerFragmentArgs {
            bundle.setClassLoader(SearchPayerFragmentArgs::class.java.classLoader)
            val initialQuery = if (bundle.containsKey("initial_query")) bundle.getString("initial_query") else null
            return SearchPayerFragmentArgs(initialQuery)
        }
    }
}
