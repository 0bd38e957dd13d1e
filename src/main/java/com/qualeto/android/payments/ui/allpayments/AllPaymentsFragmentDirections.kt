package com.qualeto.android.payments.ui.allpayments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.qualeto.android.R
import app.navigation2.PaymentFromFileAction
import app.navigation2.ToPaymentBetweenAccountsAction
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs

/**
 * The all-payments list's routes: the global actions of the payments' screens (nav_root), as the
 * payments tab's forms take them; finding a company opens the counterparty check. Scanning a QR,
 * the SBP link and the tax counterparties have no screen in this version's graph: their actions
 * lead nowhere.
 */
object AllPaymentsFragmentDirections {
    // A fresh transfer, as the payments tab's form starts one.
    fun actionToBetweenAccounts(): NavDirections = ToPaymentBetweenAccountsAction(BetweenAccountsArgs())
    fun actionToImportFromFile1c(): NavDirections = PaymentFromFileAction()
    fun actionToFindCompany(): NavDirections = ActionOnlyNavDirections(R.id.action_to_find_company)
    fun actionToEns(): NavDirections = ActionOnlyNavDirections(R.id.to_payment_ens)
    fun actionToScanQr(): NavDirections = ActionOnlyNavDirections(R.id.action_to_scan_qr)
    fun actionToPaymentByCardNumber(): NavDirections = ActionOnlyNavDirections(R.id.to_payment_by_card)
    fun actionToUin(): NavDirections = ActionOnlyNavDirections(R.id.action_to_uin)
    fun actionToPay(): NavDirections = ActionOnlyNavDirections(R.id.to_payment_to_budget)
    fun actionToSbpTg(): NavDirections = ActionOnlyNavDirections(R.id.action_to_sbp_tg)
    fun toCounterparties(): NavDirections = ActionOnlyNavDirections(R.id.to_counterparties)
}
