/*
 * Rebuilds the phonebook screen's navigation arguments from a Bundle. It reads a required
 * PaymentArgs under "receiver" and an optional selection flag under "is_selection_mode".
 */
package phonebook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import java.io.Serializable

data class PhonebookFragmentArgs(
    val receiver: PaymentArgs,
    val isSelectionMode: Boolean
) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhonebookFragmentArgs {
            // The Bundle's class loader is set to the app's loader so that the stored PaymentArgs
            // can be unmarshalled into the app's own class.
            bundle.classLoader = PhonebookFragmentArgs::class.java.classLoader
            // A missing "receiver" key fails at once, because it has no default.
            if (!bundle.containsKey("receiver")) {
                throw IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue")
            }
            // This type check runs on every call and only passes if PaymentArgs is Parcelable or
            // Serializable.
            if (!Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(PaymentArgs::class.java)
            ) {
                throw UnsupportedOperationException(PaymentArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is also rejected.
            val receiver = bundle.get("receiver") as PaymentArgs?
                ?: throw IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.")
            // An absent flag defaults to false, so the screen opens outside selection mode.
            val isSelectionMode = if (bundle.containsKey("is_selection_mode")) bundle.getBoolean("is_selection_mode") else false
            return PhonebookFragmentArgs(receiver, isSelectionMode)
        }

    }


}
