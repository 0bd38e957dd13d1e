/*
 * Builds the address of the card-to-card payment page from the screen's card and order data, and
 * sends it to the view once, when the view first attaches. The base address comes from the
 * environment held in Config, and the other fields are read from the c2cData in the screen's
 * arguments.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.confirmation

import android.net.Uri
import app.refill.web.WebCardToCardArgs
import cardtransfer.C2cInteractor
import com.qualeto.android.presentation.view.card_account.replenishment.c2c.confirmation.C2cReplenishmentConfirmationView
import com.qualeto.core.data.entity.common.Config
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

class WebCardToCardPresenter(
    val cardDataHolder: WebCardToCardArgs,
    private val c2cInteractor: C2cInteractor,
    private val config: Config
) : BaseMvpPresenter<C2cReplenishmentConfirmationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val data = cardDataHolder.c2cData

        // The path webapi/Purchase goes under the configured base, then each field becomes a query
        // parameter that Uri.Builder percent-encodes; action is always pay.
        val request = Uri.parse(config.environment.c2cBaseUrl).buildUpon()
            .appendPath("webapi")
            .appendPath("Purchase")
            .appendQueryParameter("sector", data.sector)
            .appendQueryParameter("id", data.id)
            .appendQueryParameter("signature", data.signature)
            .appendQueryParameter("action", "pay")
            .appendQueryParameter("pan", data.pan)
            .appendQueryParameter("month", data.month)
            .appendQueryParameter("year", data.year)
            .appendQueryParameter("cvc", data.cvc)
            .build().toString()

        viewState?.showConfirmationError(
            request
        )
    }
}
