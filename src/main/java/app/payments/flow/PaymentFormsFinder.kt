/*
 * Returns the first PaymentForms slot, in listed order, whose type matches, or null if none does;
 * with duplicate types the earlier slot wins.
 */
package app.payments.flow

import com.qualeto.android.domain.entity.organization.PaymentForms

fun findPaymentForm(
    forms: PaymentForms,
    type: PaymentForms.Type
): PaymentForms.PaymentFormBase? = listOf(
    forms.main,
    forms.phone2phone,
    forms.account2card,
    forms.requisites,
    forms.taxes,
    forms.tips,
    forms.tipsToHice,
    forms.currency,
    forms.ens,
    forms.accounting,
    forms.sbpTb,
    forms.sbpC2b,
    forms.best2pay,
    forms.me2me,
    forms.cyneNix,
    forms.betweenAccounts
).find { it.type == type }
