package com.qualeto.android.feature.counterparty.check

import androidx.navigation.NavOptions
import com.qualeto.android.feature.invoicing.R
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.ToCreateInvoice
import app.util.AppUtils
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject

/**
 * Puts the checked counterparty into the invoice form state, then opens the invoice form.
 */
suspend fun CheckCounterpartyPresenter.onInvoice() {
    // Set before the form is opened so the form opens with this partner.
    router.invoke().value = CreateInvoiceObject(
        partnerName = companyName,
        partnerInn = inn,
        partnerKpp = kpp
    )
    AppUtils.withMainContext {
        // The form is the main graph's, over the tabs: the first step opens its invoice_creation
        // at the list, whose action of the same id then opens the form in the list's place, so
        // Back returns to the check.
        mainStore.navigateDirect(ToCreateInvoice())
        mainStore.navigate(ToCreateInvoice(), NavOptions.Builder().setPopUpTo(R.id.invoices_main, true).build())
    }
}
