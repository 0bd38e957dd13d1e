/*
 * Reacts to a dialog being cancelled, with the action chosen by kind. Kind 0 uses the fragment as
 * the budget details screen and marks the document date as missing when the phone input holds the
 * empty-field text. Every other kind hands the fragment and the dialog to a_2.ai.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.qualeto.android.feature.payment.budget.R
import ru.fendatia.cbr.internal.camera.video.presentation.a_2
import app.ui.helpers.trimmedText
/**
 * fragment is typed as Fragment because kind 0 needs a BudgetDetailsFragment and other kinds need an
 * a_2.
 */
class DocumentDateCancelListener(
    val fragment: Fragment,
    val kind: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                val detailsFragment = fragment as BudgetDetailsFragment
                val phone = detailsFragment.binding?.phoneInput?.trimmedText()
                // If there is no binding, the left side is null, which never equals the non-null
                // string from getString, so nothing changes.
                if (phone == detailsFragment.getString(R.string.budget_field_empty)) {
                    detailsFragment.presenter.onDocumentDateChanged(
                        date = null,
                        toggle = DetailsPresenter.DocumentDateToggle.MISSING
                    )
                }
            }
            else -> {
                a_2.ai(fragment as a_2, dialog)
            }
        }
    }
}
