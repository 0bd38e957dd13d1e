/*
 * Drives the codeword step of card activation. On first attach it launches getDesignsCoroutine
 * with the presenter itself. A save click keeps the typed codeword, shows progress and launches
 * saveCodeword with both inputs. The public mutable fields (codewords, design, codeword, ready,
 * codewordState) are therefore open for the code that receives the presenter to read and set.
 */
package com.qualeto.android.presentation.presenter.card_account.activation

import card.activation.codeword.getDesignsCoroutine
import card.activation.codeword.saveCodeword
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.view.card_account.activation.ActivationView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import card.gateway.CardGateway
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject
import bank.repository.ClientRepository
import analytics.CardAnalytics

@InjectViewState
class CodewordPresenter : BaseMvpPresenter<ActivationView>() {
    /**
     * Without `by`, Koin's inject returns a Lazy wrapper rather than the service. These three
     * fields hold Lazy values, and each instance is resolved only when its value is first read.
     */
    val accountService = inject<CardGateway>()
    val cardService = inject<ClientRepository>()
    val analytics = inject<CardAnalytics>()
    var codewords: ArrayList<BankAccount.Design>? = null
    var design: BankAccount.Design? = null
    var codeword: String? = null
    var ready = true
    var codewordState: Job? = null
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            getDesignsCoroutine(this@CodewordPresenter)
        }
    }

    /**
     * The card codeword (secret word) and its confirmation as typed; the OTP for the digital card
     * is requested once the codeword is stored.
     */
    fun onSaveClick(codeword: String, additional: String) {
        // Set before the launch, so the field already holds the codeword by the time saveCodeword
        // runs.
        this.codeword = codeword
        scope.launch {
            showProgressView()
            saveCodeword(codeword, additional)
        }
    }
}
