/*
 * Holds the search screen's three navigation arguments and rebuilds them from a Bundle. A missing
 * key keeps its default: selectMode true, accountType RKO, initialQuery null. A present
 * account_type that holds null throws instead of falling back.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.organization.AccountType
import java.io.Serializable
import app.db.DbHelpers

data class SearchRecipientFragmentArgs(
    @JvmField val selectMode: Boolean = true,

    @JvmField val accountType: AccountType = AccountType.RKO,

    @JvmField val initialQuery: String? = null,

    ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchRecipientFragmentArgs {
            var __selectMode : Boolean = true
            var __accountType : AccountType = AccountType.RKO
            var __initialQuery : String? = null
            // Presence of select_mode is checked through DbHelpers.bundleContainsKey, not
            // bundle.containsKey; the boolean is read only when that reports true.
            if (DbHelpers.bundleContainsKey(bundle, SearchRecipientFragmentArgs::class.java, "select_mode")) {
                 __selectMode = bundle.getBoolean("select_mode")
            }
            if (bundle.containsKey("account_type")) {
                // If AccountType is an enum it is Serializable through java.lang.Enum, so this
                // guard passes.
                if (!Parcelable::class.java.isAssignableFrom(AccountType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                    throw UnsupportedOperationException(AccountType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                 // bundle.get returns an untyped value; a value of another type fails the cast
                 // with ClassCastException.
                 __accountType = bundle.get("account_type") as AccountType?
                         ?: throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
            } else {
                 __accountType = AccountType.RKO
            }
            if (bundle.containsKey("initial_query")) {
                 // getString yields null for a stored null or a non-String value, which fits the
                 // nullable field.
                 __initialQuery = bundle.getString("initial_query")
            }
            return SearchRecipientFragmentArgs(
                    selectMode = __selectMode,
                    accountType = __accountType,
                    initialQuery = __initialQuery
                    )
        }

    }
}
