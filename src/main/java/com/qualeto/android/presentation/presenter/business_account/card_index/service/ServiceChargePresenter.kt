package com.qualeto.android.presentation.presenter.business_account.card_index.service

import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.android.presentation.view.business_account.card_index.service.CardIndexServiceView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import java.util.Locale
import moxy.InjectViewState
import service.ServiceChargeArgs

/**
 * The bank's service charge for an arrear: shows what is charged, leads to the card index.
 */
@InjectViewState
class ServiceChargePresenter(val args: ServiceChargeArgs) : BaseMvpPresenter<CardIndexServiceView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The arrear's sum with its currency fills the screen's description.
        val amount = args.event.amount?.let { String.format(Locale.ROOT, "%.2f", it) }.orEmpty()
        viewState.showServiceName(listOfNotNull(amount.ifEmpty { null }, args.event.currency).joinToString(" "))
    }

    fun onBackClick() {
        viewState.closeScreen()
    }

    /** The subtitle: the card index (file cabinet) with the account's requirements. */
    fun onCardIndexInfoClicked() {
        viewState.showAlert(ActionOnlyNavDirections(R.id.to_common_exchange_controls_card_index))
    }
}
