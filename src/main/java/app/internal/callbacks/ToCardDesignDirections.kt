/*
 * Navigation action to the card design screen. It carries an optional array of account designs as
 * the "design_list" Parcelable array argument, and bases equality, hashing and text on the array's
 * contents.
 */
package app.internal.callbacks

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount
import androidx.navigation.NavDirections

class ToCardDesignDirections(
    val designList: Array<BankAccount.Design>?
) : NavDirections {

    override val actionId: Int get() = R.id.toCardDesign

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
        val result = Bundle()
        // A null designList is stored as a null value under "design_list".
        result.putParcelableArray("design_list", this.designList as Array<Parcelable>?)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToCardDesignDirections) {
            return false
        }
        // Arrays are compared by content, as hashCode uses their contents.
        if (!designList.contentEquals(other.designList)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which agrees with contentEquals treating two null arrays as
        // equal.
        return designList?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        return "ToCardDesign(designList=${designList.contentToString()})"
    }
}
