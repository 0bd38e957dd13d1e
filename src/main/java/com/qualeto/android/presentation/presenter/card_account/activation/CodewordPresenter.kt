package com.qualeto.android.presentation.presenter.card_account.activation

import card.activation.codeword.GetDesignsCoroutine
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.view.card_account.activation.ActivationView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import card.gateway.CardGateway
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject
import bank.repository.ClientRepository
import analytics2.CardAnalytics

@InjectViewState
class CodewordPresenter : BaseMvpPresenter<ActivationView>() {
    val accountService by inject<CardGateway>()
    val cardService by inject<ClientRepository>()
    val analytics by inject<CardAnalytics>()
    var codewords: ArrayList<BankAccount.CodeWord>? = null
    var design: BankAccount.Design? = null
    var codeword: String? = null
    var ready = true
    var codewordState: Job? = null
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach only for the first attached view, so designs are requested
        // once per presenter, not on every re-attach. The coroutine receives this presenter
        // itself.
        scope.launch {
            GetDesignsCoroutine(this@CodewordPresenter)()
        }
    }
}
