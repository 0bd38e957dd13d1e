/*
 * Rebuilds the card-design navigation arguments from a Bundle. fromBundle requires the design_list
 * key and copies its Parcelable array into a typed array of designs. It keeps null when the stored
 * array is null.
 */
package app.card.design

import android.os.Bundle
import androidx.navigation.NavArgs
import app.db.DbHelpers
import com.qualeto.android.domain.entity.organization.BankAccount
import java.util.Arrays

data class CardDesignArgs(
    val designList: Array<BankAccount.Design>?,
) : NavArgs {

    override fun toString(): String {
        return "CardDesignFragmentArgs(designList=" + Arrays.toString(designList) + ")"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CardDesignArgs {
            // A missing key throws, but a key that is present with a null value is accepted and
            // yields null designs.
            if (!DbHelpers.bundleContainsKey(bundle, CardDesignArgs::class.java, "design_list")) {
                throw IllegalArgumentException("Required argument \"design_list\" is missing and does not have an android:defaultValue")
            }
            val parcelableArray = bundle.getParcelableArray("design_list")
            val designs: Array<BankAccount.Design>?
            if (parcelableArray != null) {
                val list = ArrayList<BankAccount.Design>(parcelableArray.size)
                for (parcelable in parcelableArray) {
                    // Each element must be a BankAccount.Design; any other Parcelable throws
                    // ClassCastException here.
                    list.add(parcelable as BankAccount.Design)
                }
                designs = list.toTypedArray()
            } else {
                designs = null
            }
            return CardDesignArgs(designs)
        }
    }
}
