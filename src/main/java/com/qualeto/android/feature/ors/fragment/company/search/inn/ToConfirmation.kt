package com.qualeto.android.feature.ors.fragment.company.search.inn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.feature.ors.R
import java.io.Serializable

/**
 * Navigation directions to INN confirmation. They carry the company under the key "company",
 * stored as Parcelable or Serializable depending on which one Company's class implements.
 */
data class ToConfirmation(
    val company: Company? = null
): NavDirections {

    override val actionId: Int
        get() = R.id.actionToInnConfirmation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type is checked through reflection. If Company is neither type, the bundle stays
            // empty, and a null company is stored as null.
            if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
                result.putParcelable("company", this.company as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
                result.putSerializable("company", this.company as Serializable?)
            }
            return result
        }
}
