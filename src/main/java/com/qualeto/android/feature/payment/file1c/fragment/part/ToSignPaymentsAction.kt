/*
 * Navigation direction to the payment-signing destination. It carries the payment ids as a string
 * array under the "ids" key.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

data class ToSignPaymentsAction(
    val ids: Array<String>
): NavDirections {
    /**
     * A new Bundle is built on every read of arguments.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("ids", ids)
        }

    override val actionId: Int
        get() = R.id.toSignPaymentsAction

    /**
     * Arrays print as references by default, so contentToString lists the ids instead, for example
     * ToSignPayments(ids=[a, b]).
     */
    override fun toString(): String = "ToSignPayments(ids=" + ids.contentToString() + ")"
}
