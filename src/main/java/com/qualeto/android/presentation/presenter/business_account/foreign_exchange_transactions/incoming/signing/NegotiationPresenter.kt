package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import com.qualeto.android.domain.entity.services.exchange.Rate

/**
 * The rate check SigningOrderPresenter runs on each rate it receives (setLoading(checkRate(rate)));
 * the sources named it here but did not contain it. True while the transfer's currency is not
 * available for sale, so the loading page stays up.
 */
object NegotiationPresenter {
    @JvmStatic
    fun checkRate(rate: Rate.Currency): Boolean = rate.available != true
}
