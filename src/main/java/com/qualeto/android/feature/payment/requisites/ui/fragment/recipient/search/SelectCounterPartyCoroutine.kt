/*
 * Applies a recipient picked in search to the shared payment data and chooses a debit account for
 * the sum, then either closes the search or opens the form.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import app.requisites.model.RequisitesItem

internal class SelectCounterPartyCoroutine(
  private val presenter: SearchRecipientPresenter,
  private val recipient: RequisitesItem,
) {
  suspend fun invokeSuspend() {
    val args = presenter.args
    // Falls back from the account for args.accountType to the RKO account, then to the card
    // account; if all three are null, the sum keeps its old id and number.
    var account = presenter.resourceProvider.getAccountByType(args.accountType)
    if (account == null) {
      account = presenter.resourceProvider.getRkoAccount()
    }
    if (account == null) {
      account = presenter.resourceProvider.cardAccount()
    }

    val recipientFlow = presenter.recipientMapper()
    val data = recipientFlow.value
    // A null value or hint keeps the old inn or kpp, so it counts as no change. isChanged stays
    // true once set; a name "A" replaced by the title "B" sets it.
    val updatedRecipient = data.receiver.copy(
      name = recipient.title,
      inn = recipient.value ?: data.receiver.inn,
      kpp = recipient.hint ?: data.receiver.kpp,
      isChanged = data.receiver.isChanged || data.receiver.name != recipient.title ||
          data.receiver.inn != (recipient.value ?: data.receiver.inn) ||
          data.receiver.kpp != (recipient.hint ?: data.receiver.kpp)
    )

    val updatedSum = data.sum.copy(
      accountId = account?.id ?: data.sum.accountId,
      accountNumber = account?.accNumber ?: data.sum.accountNumber
    )

    recipientFlow.value = data.copy(
      receiver = updatedRecipient,
      sum = updatedSum
    )

    // In select mode the search closes back to the form; otherwise the form opens.
    if (args.selectMode) {
      presenter.hideProgress()
      presenter.viewState.closeScreen()
    } else {
      presenter.viewState.showAlert(ToPaymentByRequisitesAction())
    }
  }
}
