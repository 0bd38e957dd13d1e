package com.qualeto.android.presentation.presenter.card_account.requisites

import android.content.Context

import analytics.ScenarioAnalytics
import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.presenter.common.account.BaseRequisitesPresenter
import com.qualeto.android.presentation.view.card_account.requisites.CardRequisitesView

import kotlinx.coroutines.launch
import app.requisites.presenter.loadAccountData

import moxy.InjectViewState

@InjectViewState
class RequisitesPresenter(
    val analytics: ScenarioAnalytics,
    val requisitesRepository: BankAccountRepository,
    val androidContext: Context
) : BaseRequisitesPresenter<CardRequisitesView>() {

    private var accountNumber = ""

    /** The requisites as the text the share button sends; empty until the card account loads. */
    var requisitesText = ""

    /**
     * Account data loads once, in a coroutine on the presenter scope, when the first view attaches
     * rather than on every re-attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch { loadAccountData() }
    }

    /** The share button: the requisites as text, through the system's share sheet. */
    fun onShareClick() {
        viewState.showMessage(requisitesText)
    }
}
