/*
 * Carries one merchant as the navigation argument for the payments-accepting destination and packs
 * it into a Bundle when the arguments are read.
 */
package com.qualeto.android.services.feature.peltaria.ui.main

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import java.io.Serializable

data class ToPeltariaPaymentsAccepting(val merchant: Merchant) : NavDirections {

    override val actionId: Int = R.id.toPeltariaPaymentsAccepting

    override val arguments: Bundle
        @Suppress("complexity:CyclomaticComplexMethod")
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable; the check is on the Merchant class, so
            // every call takes the same branch, and a Merchant implementing neither makes every
            // read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(Merchant::class.java)) {
                result.putParcelable("merchant", this.merchant as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Merchant::class.java)) {
                result.putSerializable("merchant", this.merchant as Serializable)
            } else {
                throw UnsupportedOperationException(Merchant::class.java.name +
                    " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
            }
            return result
        }
}
