package com.qualeto.android.presentation.view.card_payment.by_card_number.last_recipients

import ui.base.ScreenView

import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * Представление для записной книжки
 */
@AddToEndSingle
interface CardNumberLastRecipientsView : ScreenView
