package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.google.android.material.textfield.TextInputLayout

/**
 * The account field's lookup spinner (UfkFragment.setRefreshing): a spinning end icon while the
 * treasury is loaded, none otherwise.
 */
internal fun TextInputLayout.setVisibleProgressBar(visible: Boolean) {
    if (visible) {
        endIconMode = TextInputLayout.END_ICON_CUSTOM
        endIconDrawable = IndeterminateDrawable.createCircularDrawable(context, CircularProgressIndicatorSpec(context, null))
    } else {
        endIconMode = TextInputLayout.END_ICON_NONE
    }
}
