package com.qualeto.android.feature.payment.budget.ui.fragment.status

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

/**
 * Has no behaviour of its own; everything comes from BaseMvpPresenter.
 */
@InjectViewState
class UinSearchProcessPresenter : BaseMvpPresenter<UinSearchProcessView>()
