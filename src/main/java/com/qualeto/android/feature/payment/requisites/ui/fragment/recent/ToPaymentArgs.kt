/*
 * Navigation directions to the payment destination that pass position as an Int argument named
 * position, which defaults to -1 and goes into a new Bundle on each read.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recent

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.feature.payment.requisites.R

data class ToPayment(
    val position: Int = -1
) : NavDirections {
    override val actionId: Int = R.id.action_to_payment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("position", this.position)
            return result
        }
}
