/*
 * Navigation action to the inner recipient search that packs a fixed select mode, the account type
 * and an optional query into a Bundle. Equality, hashing and the text form all cover these same
 * three values.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.AccountType
import androidx.navigation.NavDirections
import java.io.Serializable

class ToInnerSearchRecipient(
    val accountType: AccountType,
    val initialQuery: String?
) : NavDirections {
    /**
     * The no-argument form defaults to AccountType.RKO with no query.
     */
    constructor() : this(AccountType.RKO, null)

    override val actionId: Int get() = R.id.to_inner_search_recipient
    val selectMode = true

    /**
     * A new Bundle is built on each read. The account type is stored as Parcelable or
     * Serializable, depending on which interface AccountType implements; if it implements neither,
     * the key is simply left out.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putBoolean("select_mode", this.selectMode)
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
            bundle.putParcelable("account_type", this.accountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
            bundle.putSerializable("account_type", this.accountType as Serializable)
        }
        bundle.putString("initial_query", this.initialQuery)
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToInnerSearchRecipient) {
            return false
        }
        return this.selectMode == other.selectMode &&
                this.accountType == other.accountType &&
                this.initialQuery == other.initialQuery
    }

    override fun hashCode(): Int {
        // Booleans hash as 1231 or 1237, the same values as java.lang.Boolean.hashCode, and a null
        // query adds 0.
        return (((((if (this.selectMode) 1231 else 1237) * 31) + this.accountType.hashCode()) * 31) +
                (this.initialQuery?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return "ToInnerSearchRecipient(selectMode=" + this.selectMode + ", accountType=" + this.accountType + ", initialQuery=" + this.initialQuery + ")"
    }
}
