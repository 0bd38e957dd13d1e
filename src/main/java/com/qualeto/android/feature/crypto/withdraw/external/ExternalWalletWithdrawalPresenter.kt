/*
 * Drives the withdrawal view. On first attach it tracks the view through the interactor and pushes
 * the formatted operation details. It also watches dashboard items for this operation and starts a
 * one-second countdown to the operation's expiration date. The timer is the only mutable state,
 * and onDestroy cancels it.
 */
package com.qualeto.android.feature.crypto.withdraw.external

import com.qualeto.android.R
import app.analytics.CryptoAnalytics
import android.content.Context
import android.os.CountDownTimer
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.util.AppUtils.withMainContext
import app.ui.model.DashboardItem
import app.format.AppHelper
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.contract.SourceProvider
import java.util.concurrent.TimeUnit

class ExternalWalletWithdrawalPresenter(
        val args: ExternalWalletWithdrawalFragmentArgs,
        private val interactor: CryptoAnalytics
) : BaseMvpPresenter<WithdrawalView>() {

    /**
     * Resolved lazily from Koin and used only to format the countdown strings.
     */
    private val context by inject<Context>()
    private val viewModel by inject<SourceProvider>()
    val contextLazy: Lazy<Context> = inject()
    private var timer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing to viewState after the presenter is gone.
        timer?.cancel()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        interactor.trackIntentView()

        // Collection lasts as long as the presenter scope. Each emitted operation whose id equals
        // args.operationId, including the case where both are null, posts a dashboard event and
        // shows the completion dialog on the main context.
        scope.launch {
            viewModel.getItems().filterIsInstance<DashboardItem.CyneNixOperation>().collect { item ->
                if (args.operationId == item.operation.operationId) {
                    EventBus.post(Ui.CryptoMain(R.id.dashboard))
                    withMainContext {
                        viewState.showInfoDialog(titleRes = R.string.operation_completed_title)
                    }
                }
            }
        }

        viewState.showTransactionDetails(
                id = args.operationId,
                amount = args.cryptoCreatedOperation
                        .run {
                            // Formats the amount together with the currency code through the
                            // shared helper.
                            AppHelper.formatWithCodes(amount, currency, null, 8, 58)
                        },
                currency = args.cryptoCreatedOperation.currency,
                address = args.cryptoCreatedOperation.receiverAddress,
                network = args.cryptoCreatedOperation.network,
                isCreated = args.isFromMain
        )

        // Milliseconds left until expiration. At or past expiry this is zero or negative, and
        // CountDownTimer then calls onFinish at once, so the view only gets the final text.
        val time = args.cryptoCreatedOperation.expirationDate.time - System.currentTimeMillis()
        timer = object : CountDownTimer(time, 1000L) {
            override fun onFinish() {
                viewState.dismissProgress()
            }

            override fun onTick(restTimeMillis: Long) {
                // Split the remaining time into hours, minutes and seconds
                val hours = TimeUnit.MILLISECONDS.toHours(restTimeMillis)
                // Example: 3,725,000 ms gives 1 hour, then 125,000 ms gives 2 minutes, then 5,000
                // ms gives 5 seconds.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(
                        restTimeMillis - TimeUnit.HOURS.toMillis(hours)
                )
                val seconds = TimeUnit.MILLISECONDS.toSeconds(
                        restTimeMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)
                )

                // showError is the channel for the countdown line, which wraps the formatted time
                // in the withdrawal text.
                viewState.showError(
                        context.getString(
                                R.string.wallet_withdrawal_external_text_2,
                                when {
                                    // The largest nonzero unit picks the format: 3,725,000 ms uses
                                    // the hours form, 125,000 ms the minutes form, and 45,000 ms
                                    // only seconds.
                                    hours > 0 -> context.getString(
                                            R.string.commons_time_1,
                                            hours,
                                            minutes,
                                            seconds
                                    )
                                    minutes > 0 -> context.getString(
                                            R.string.commons_time_2,
                                            minutes,
                                            seconds
                                    )
                                    else -> context.getString(R.string.commons_time_3, seconds)
                                }
                        )
                )
            }
        }.apply { start() }
    }
}
