/*
 * Presenter for the card activation failure screen with no behaviour of its own; everything comes
 * from BaseMvpPresenter.
 */
package com.qualeto.android.presentation.presenter.card_account.activation.failed

import com.qualeto.android.presentation.view.card_account.activation.failed.ActivationFailedView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class FailedToIssueVisaPresenter : BaseMvpPresenter<ActivationFailedView>()
