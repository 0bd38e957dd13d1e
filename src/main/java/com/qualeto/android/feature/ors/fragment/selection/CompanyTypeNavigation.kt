/*
 * Asks the selection view to show the KYC verification bottom sheet in mode FL.
 */
package com.qualeto.android.feature.ors.fragment.selection

import com.qualeto.android.domain.entity.kyc.Mode

internal fun SelectionPresenter.companyTypeNavigation() {
    (viewState as SelectionView).showBottomSheet(
        ToKycVerificationDirections(Mode.FL),
    )
}
