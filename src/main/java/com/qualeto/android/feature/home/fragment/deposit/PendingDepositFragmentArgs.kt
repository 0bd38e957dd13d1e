package com.qualeto.android.feature.home.fragment.deposit

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the pending-deposit screen: the account whose held incoming payments it shows,
 * under the "accountId" key that PendingDepositAction writes.
 */
data class PendingDepositFragmentArgs(
    val accountId: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("accountId", accountId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PendingDepositFragmentArgs {
            bundle.classLoader = PendingDepositFragmentArgs::class.java.classLoader
            val accountId = requireNotNull(bundle.getString("accountId")) {
                "Argument \"accountId\" is missing and does not have an android:defaultValue"
            }
            return PendingDepositFragmentArgs(accountId)
        }
    }
}
