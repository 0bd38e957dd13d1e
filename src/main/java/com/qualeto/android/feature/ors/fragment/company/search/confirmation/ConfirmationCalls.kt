package com.qualeto.android.feature.ors.fragment.company.search.confirmation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.helpers.showDialog as showConfirmDialog
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import databinding.CurrentCompanyBinding

/*
 * The names ConfirmationFragment calls that the helpers and CurrentCompanyBinding declare under
 * other names.
 */

internal fun Fragment.showDialog(titleRes: Int, messageRes: Int, positiveRes: Int, onPositiveClickListener: () -> Unit) {
    showConfirmDialog(titleId = titleRes, messageId = messageRes, positiveButtonId = positiveRes, onConfirmListener = onPositiveClickListener)
}

/** Goes back one screen; the result is not passed on. */
internal fun <T> Fragment.navigateUp(@Suppress("UNUSED_PARAMETER") result: T) {
    findNavController().navigateUp()
}

internal val CurrentCompanyBinding.textViewAddressTitle: MaterialTextView get() = root.findViewById(R.id.textViewAddressTitle)
internal val CurrentCompanyBinding.textViewAddress: MaterialTextView get() = root.findViewById(R.id.textViewAddress)
