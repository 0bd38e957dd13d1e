package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.sbp.Detail

suspend fun SbpBankSearchPresenter.selectBank(detail: Detail) {
    // An unavailable bank is ignored and the view receives no result.
    if (checkBank(detail)) {
        z_2.o {
            viewState.returnSelectedBank(detail)
        }
    }
}
