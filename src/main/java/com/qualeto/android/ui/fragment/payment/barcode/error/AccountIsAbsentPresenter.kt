package com.qualeto.android.ui.fragment.payment.barcode.error

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import moxy.InjectViewState

/**
 * The "no account to pay from" screen of a barcode or QR payment. Its button asks for a card
 * activation: OnActivationCoroutine checks the client's events and either offers activation
 * (a bottom sheet) or goes home.
 */
@InjectViewState
class AccountIsAbsentPresenter(
    val args: AccountIsAbsentFragmentArgs,
    val accountUseCase: EventsInteractor,
) : BaseMvpPresenter<AccountIsAbsentView>()
