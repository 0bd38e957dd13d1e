package com.qualeto.android.ui.fragment.card_account.replenishment.me2me.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.payment.presenter.BasePaymentFragment
import app.presenter.cardaccount.RequestCoroutine
import app.ui.fps.ToFpsNoPermission
import androidx.navigation.fragment.findNavController
import app.ui.helpers.navigateUp
import app.ui.helpers.navigateWithSlideTop
import com.qualeto.android.R
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request.FpsRequestReplenishmentPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.request.Me2MeRequestView
import com.qualeto.core.data.entity.network.base.ResultCode
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter

/**
 * Me2me top-up request: the amount to pull over SBP from the client's account at the chosen bank
 * (FpsRequestReplenishmentFragmentArgs: bank) into the card account.
 */
class FpsRequestReplenishmentFragment : BasePaymentFragment<FpsRequestReplenishmentFragment.Binding>(), Me2MeRequestView {

    class Binding(
        private val root: View,
        val toolbar: HiceToolbar,
        val bank: ItemList,
        val account: ItemList,
        val replenishment: ReplenishmentView,
    ) : ViewBinding {
        override fun getRoot() = root
    }

    @InjectPresenter
    lateinit var presenter: FpsRequestReplenishmentPresenter

    override val paymentPresenter: BasePaymentPresenter<*> get() = presenter

    override val accountItem: AccountItem? get() = null

    override val replenishmentView: ReplenishmentView? get() = binding?.replenishment

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding {
        val view = inflater.inflate(R.layout.fps_request_replenishment, container, false)
        return Binding(view, view.findViewById(2131364081), view.findViewById(R.id.fps_request_bank),
            view.findViewById(R.id.fps_request_account), view.findViewById(2131364633))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.setOnNavClickListener { navigateUp() }
            // A typed amount asks for the fee (the hub's UiEventHandler, default branch); the button sends the request.
            replenishment.onCalcCommission = { presenter.calcCommission(it, true) }
            replenishment.onReplenishment = { amount -> presenter.scope.launch { RequestCoroutine(presenter, amount).invoke() } }
        }
    }

    override fun showBankInfo(bank: Me2MeBank?) {
        binding?.bank?.setTitle(bank?.name)
    }

    override fun showRecipient(publicUrl: String, shortName: String) {
        binding?.account?.run {
            setTitle(publicUrl)
            setSecondaryDescription(shortName)
        }
    }

    /** The bank gave no permission: its status screen (SignPaymentsFragmentAction's navigation). */
    override fun showRequestResult(status: ResultCode, bank: Me2MeBank, message: String) {
        navigateWithSlideTop(ToFpsNoPermission(bank, status, message))
    }

    /** The request is sent: the refill flow closes, back to where the menu was opened (the home page shows the new operation). */
    override fun showRequestSent() {
        if (!findNavController().popBackStack(R.id.card_refill, true)) navigateUp()
    }

    override fun showRetryOption() {
        replenishmentView?.enableInput()
    }
}
