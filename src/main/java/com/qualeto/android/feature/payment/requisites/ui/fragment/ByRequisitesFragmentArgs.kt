/*
 * Holds the requisites screen's navigation arguments and rebuilds them from a Bundle. A missing
 * key becomes null for the two ids and -1 for position.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import android.os.Bundle
import app.db.DbHelpers
import androidx.navigation.NavArgs

data class ByRequisitesFragmentArgs(
    val paymentId: String? = null,
    val operation: String? = null,
    val position: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ByRequisitesFragmentArgs {
            // The payment id presence check goes through DbHelpers.bundleContainsKey, while the
            // other two keys use Bundle.containsKey.
            val paymentId = if (DbHelpers.bundleContainsKey(bundle, ByRequisitesFragmentArgs::class.java, "paymentId")) bundle.getString("paymentId") else null
            val operation = if (bundle.containsKey("operation")) bundle.getString("operation") else null
            val position = if (bundle.containsKey("position")) bundle.getInt("position") else -1
            return ByRequisitesFragmentArgs(paymentId, operation, position)
        }
    }
}
