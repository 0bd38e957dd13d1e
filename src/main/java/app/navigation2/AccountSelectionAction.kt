/*
 * Carries the arguments for the account-selection navigation action: the constructor values are
 * packed into a Bundle by arguments under fixed string keys and paired with the action id, so a
 * NavController can navigate with them. The two typed fields are stored as Parcelable or
 * Serializable depending on which interface their declared class implements, checked at runtime.
 * equals, hashCode and toString are value-based, and the id array is compared and hashed by
 * content, so two instances built from equal data are interchangeable.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import java.io.Serializable

class AccountSelectionAction(
    val type: PaymentForms.Type,
    val selectionType: AccountSelectionType,
    val key: String?,
    val accountIds: Array<String>?
) : NavDirections {
    override val actionId: Int = R.id.to_account_selection

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not on the instance, and Parcelable wins when
            // both interfaces apply. An enum that is not Parcelable passes the Serializable test,
            // since every enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(PaymentForms.Type::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentForms.Type::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentForms.Type::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(AccountSelectionType::class.java)) {
                result.putParcelable("selection_type", this.selectionType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountSelectionType::class.java)) {
                result.putSerializable("selection_type", this.selectionType as Serializable)
            }
            result.putString("key", this.key)
            result.putStringArray("accountIds", this.accountIds)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountSelectionAction) return false
        if (type != other.type) return false
        if (selectionType != other.selectionType) return false
        if (key != other.key) return false
        // Arrays are compared by content
        return accountIds.contentEquals(other.accountIds)
    }

    override fun hashCode(): Int {
        // Example: type hash 1, selectionType hash 2, a null key and null ids give 1*31+2 = 33,
        // then 33*31 = 1023, then 1023*31 = 31713. Int overflow simply wraps.
        var result = type.hashCode() * 31 + selectionType.hashCode()
        result = result * 31 + (key?.hashCode() ?: 0)
        return result * 31 + accountIds.contentHashCode()
    }

    override fun toString(): String =
        "ToAccountSelection(type=$type, selectionType=$selectionType, key=$key, accountIds=${accountIds.contentToString()})"
}
