/*
 * Navigation action to the sign-payments destination that passes the payment ids as a string array
 * under the key ids.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToSignPaymentsDirections(val ids: Array<String>): NavDirections {
    override val actionId: Int = R.id.toSignPayments

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putStringArray("ids", this.ids)
            return result
        }

    /**
     * contentToString prints the elements, for example [a, b], instead of the array's identity.
     */
    override fun toString(): String = "ToSignPayments(ids=${ids.contentToString()})"

}
