/*
 * Pushes the income type codes found in the shared payment state to the view once, on first
 * attach; a null list shows as empty.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.payment.usecase.StateProvider

class IncomeTypeCodePresenter(
    val stateProvider: StateProvider,
) : BaseMvpPresenter<IncomeTypeCodeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showCodes(stateProvider().value.sum.incomeTypeCodes.orEmpty())
    }
}
