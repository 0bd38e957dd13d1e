/*
 * Passes a bank back to the view on the main thread, but only when checkBank accepts it.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import app.util.AppUtils
import com.qualeto.android.domain.entity.sbp.Detail

suspend fun SbpBankSearchPresenter.selectBank(detail: Detail) {
    if (checkBank(detail)) {
        AppUtils.withMainContext {
            viewState.returnSelectedBank(detail)
        }
    }
}
