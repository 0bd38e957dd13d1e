/*
 * Navigation directions to the confirmation destination, carrying an optional company under the
 * "company" key. Each read of arguments builds a new Bundle. Equality and hash depend only on the
 * company, so two instances with equal companies count as the same directions.
 */
package com.qualeto.android.feature.ors.fragment.company.search

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.feature.ors.R
import androidx.navigation.NavDirections
import java.io.Serializable

class ToConfirmationDirections(
    private val company: Company? = null
) : NavDirections {

    override val actionId get() = R.id.to_confirmation

    override val arguments get() = Bundle().apply {
        // Parcelable is tried before Serializable; if Company is neither, the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
            putParcelable("company", company)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
            putSerializable("company", company as Serializable?)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToConfirmationDirections) return false
        if (company != other.company) return false
        return true
    }

    override fun hashCode(): Int {
        return company?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ToConfirmation(company=$company)"
    }
}
