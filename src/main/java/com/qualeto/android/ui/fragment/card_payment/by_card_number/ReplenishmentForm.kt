package com.qualeto.android.ui.fragment.card_payment.by_card_number

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView

// The replenishment form as the card-number screen calls it. This form has the amount only: no
// recipient name, phone or control value fields, so those read as null.

/** The form's send button, with the amount it confirmed. */
fun ReplenishmentView.setOnReplenishment(action: () -> Unit) {
    onReplenishment = { action() }
}

/** The amount changed: the fee is asked for again. */
fun ReplenishmentView.setOnCalcCommission(action: () -> Unit) {
    onCalcCommission = { action() }
}

fun ReplenishmentView.getAmount(): Double = amount

fun ReplenishmentView.getTransactionAmount(): Double = amount

fun ReplenishmentView.getRecipientName(): String? = null

fun ReplenishmentView.getUserPhone(): String? = null

fun ReplenishmentView.getControlValue(): String? = null

/** The fee is asked for with its progress shown while the amount field reacts to typing. */
fun ReplenishmentView.shouldListenTextChanges(): Boolean = isEnabled

/** The account the item shows (none is kept by this item). */
val AccountItem.card: BankAccount? get() = null

fun ReplenishmentView.setCommission(value: Double) {
    commission = value
}

fun ReplenishmentView.setMinimalAmount(value: Double?) {
    minimalAmount = value
}

fun ReplenishmentView.setMaximumAmount(value: Double?) {
    maximumAmount = value
}

/** The saved card's short number, under its title. */
fun com.qualeto.core.ui.widget.item.ItemList.setValue(text: String?) = setSecondaryDescription(text)
