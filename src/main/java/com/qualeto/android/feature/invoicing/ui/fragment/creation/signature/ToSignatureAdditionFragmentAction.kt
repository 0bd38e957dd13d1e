/*
 * Navigation directions to the signature addition screen, carrying the chosen AdditionType under
 * the key "addition_type". A new argument Bundle is built on each read of arguments, and as a data
 * class it is equal to another instance when their additionType is equal.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.invoicing.R
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType
import java.io.Serializable

data class ToSignatureAdditionFragmentAction(
    val additionType: AdditionType
) : NavDirections {

    override val actionId get() = R.id.toSignatureAdditionFragment

    override val arguments get() = Bundle().apply {
        // These checks test the class, not the value, so every call takes the same branch.
        // Parcelable is tried first, and an enum lands in the Serializable branch because Java
        // enums implement Serializable.
        when {
            Parcelable::class.java.isAssignableFrom(AdditionType::class.java) -> {
                putParcelable("addition_type", additionType as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(AdditionType::class.java) -> {
                putSerializable("addition_type", additionType as Serializable)
            }
            else -> throw UnsupportedOperationException(
                AdditionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    /**
     * The text names the destination rather than this class.
     */
    override fun toString() = "ToSignatureAdditionFragment(additionType=$additionType)"
}
