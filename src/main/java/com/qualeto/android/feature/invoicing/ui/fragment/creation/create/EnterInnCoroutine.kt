package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import app.util.AppUtils

/**
 * With no draft, both checks return without emitting. An unchanged INN also skips the button
 * update.
 */
internal suspend fun CreateInvoicePresenter.enterInnCoroutine(inn: String) {
        // ❗ не обновляем, если ИНН не изменился
        if (draftInvoice?.partnerInn == inn) return

        // ❗ безопасный мутабельный доступ
        val current = draftInvoice ?: return

        // ✔ изменяем объект
        current.partnerInn = inn

        // ✔ сохраняем только если что-то реально изменилось
        invoiceFlow.invoke().emit(current)

        AppUtils.withMainContext {
            updateButtonState()
        }
}
