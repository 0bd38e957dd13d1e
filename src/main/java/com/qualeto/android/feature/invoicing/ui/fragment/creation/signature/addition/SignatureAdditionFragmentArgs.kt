package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition

import android.os.Bundle
import androidx.navigation.NavArgs

/** The addition screen's argument: which mark it adds ("addition_type", as ToSignatureAdditionFragmentAction puts it). */
data class SignatureAdditionFragmentArgs(
    val additionType: SignatureAdditionFragment.AdditionType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignatureAdditionFragmentArgs =
            SignatureAdditionFragmentArgs(bundle.getSerializable("addition_type") as SignatureAdditionFragment.AdditionType)
    }
}
