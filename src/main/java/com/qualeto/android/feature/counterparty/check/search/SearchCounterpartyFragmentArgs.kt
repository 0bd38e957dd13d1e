/*
 * Holds the counterparty search screen's two navigation arguments and rebuilds them from a Bundle,
 * where a missing key gives the same value as the constructor default.
 */
package com.qualeto.android.feature.counterparty.check.search

import android.os.Bundle
import app.db.DbHelpers
import androidx.navigation.NavArgs

internal data class SearchCounterpartyFragmentArgs(val selectMode: Boolean = false, val initialQuery: String? = null) : NavArgs {

    override fun toString(): String =
        "SearchCounterPartyFragmentArgs(selectMode=$selectMode, initialQuery=$initialQuery)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchCounterpartyFragmentArgs {
            val selectMode = if (DbHelpers.bundleContainsKey(bundle, SearchCounterpartyFragmentArgs::class.java, "select_mode")) {
                bundle.getBoolean("select_mode")
            } else {
                false
            }
            // initial_query is read only when the key is present, so a Bundle without it leaves
            // the field null and no search starts on attach.
            val initialQuery = if (bundle.containsKey("initial_query")) bundle.getString("initial_query") else null
            return SearchCounterpartyFragmentArgs(selectMode, initialQuery)
        }
    }
}
