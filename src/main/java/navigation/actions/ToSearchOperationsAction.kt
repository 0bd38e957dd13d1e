/*
 * Navigation direction that carries a BankAccount to the to_search_operations destination under
 * the key "account". Equality and hash code use only the account, so two actions built with equal
 * accounts compare equal.
 */
package navigation.actions

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount
import java.io.Serializable
import androidx.navigation.NavDirections

class ToSearchOperationsAction(
  val account: BankAccount
) : NavDirections {
  override val actionId: Int = R.id.to_search_operations

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable takes priority over Serializable. If BankAccount implements neither, every read
      // of arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(BankAccount::class.java)) {
        result.putParcelable("account", this.account as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BankAccount::class.java)) {
        result.putSerializable("account", this.account as Serializable)
      } else {
        throw UnsupportedOperationException(BankAccount::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToSearchOperationsAction) return false
    if (account != other.account) return false
    return true
  }

  override fun hashCode(): Int = account.hashCode()

  override fun toString(): String = "ToSearchOperations(account=$account)"
}
