/*
 * Reads the required bank account argument from a navigation Bundle, failing with an exception
 * instead of returning a partial object.
 */
package navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.db.DbHelpers
import com.qualeto.android.domain.entity.organization.BankAccount
import java.io.Serializable
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val account: BankAccount,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            return SearchFragmentArgs(
                account = if (DbHelpers.bundleContainsKey(bundle, SearchFragmentArgs::class.java, "account")) {
                    when {
                        // This is a check on the class, not on the value, so it gives the same
                        // result on every call.
                        Parcelable::class.java.isAssignableFrom(BankAccount::class.java) ||
                                Serializable::class.java.isAssignableFrom(BankAccount::class.java) -> {
                            // A key that is present but holds null is rejected just like a missing
                            // key, since the account is non-null.
                            bundle.get("account") as BankAccount?
                                ?: throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                        }

                        else -> throw UnsupportedOperationException("${BankAccount::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // An absent key has no fallback, because no default value exists.
                    throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
                },
            )
        }
    }
}
