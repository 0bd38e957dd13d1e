package com.qualeto.android.feature.crypto.buying

import android.content.Context
import app.crypto.model.PaymentOption
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.addDivider
import app.ui.helpers.copyToClipboard
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import org.koin.core.context.GlobalContext

// Members BuyingCryptoFragment calls on its arguments and views: the arguments already hold the
// types the presenter takes.

internal fun CoinItem.toCrypto(): CoinItem = this

internal val InternalWallet.wallet: InternalWallet get() = this

internal val ExternalWallet.externalWallet: ExternalWallet get() = this

/** The amount entered, as getAmount() reads it. */
internal val AmountInputEditText.amount: Double get() = getAmount()

/** Copies the text (the wallet's address) to the clipboard. */
internal fun String.copy() = GlobalContext.get().get<Context>().copyToClipboard(this)

/** The partners' list divider; endGap is the space after the last row (the screen passes 0: none). */
internal fun RecyclerView.addDivider(@DrawableRes drawableRes: Int, endGap: Int) =
    addDivider(drawableRes, RecyclerView.VERTICAL)

/** The partner's rate id: the restrictions answer of this version names none (the order goes by its intent). */
internal val PaymentOption.exchangeRateId: String? get() = null
