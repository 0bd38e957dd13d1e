package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

// Final step of the recipient name check: moves the view on to the next screen.
internal fun RecipientPresenter.checkDstNameCompleted() = viewState.navigateNext()
