/*
 * Defines the view command the presenter uses. `AddToEndSingle` keeps only the latest `showCodes`
 * call, and that call is replayed when a view re-attaches.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code

import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IncomeTypeCodeView : BaseMvpView {
    fun showCodes(codes: List<ValidationData.Requisites.IncomeTypeCode>)
}
