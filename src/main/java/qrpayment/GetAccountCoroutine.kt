/*
 * Loads the account for paying by QR, then updates the presenter's view. run reads the account
 * from the profile repository and hands it to GetAccountResultCoroutine inside
 * AppUtils.withMainContext, so view calls happen only after the fetch. That second step shows the
 * balance limit. It then either renders the current QR or, when there is none, turns the error
 * held in qrInfoHolder into a view state.
 */
package qrpayment

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment.PayWithQrPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

class GetAccountCoroutine(private val presenter: PayWithQrPresenter)
{
    suspend fun run()
    {
        val account  = presenter.profileRepository.getRkoAccount()
        AppUtils.withMainContext {
            GetAccountResultCoroutine(presenter, account).run()
        }
    }

    class GetAccountResultCoroutine(
        private val presenter: PayWithQrPresenter,
        private val account: BankAccount?,
    )
    {

        suspend fun run()
        {
            // A missing account or a null saldo shows a limit of 0.0.
            presenter.viewState?.showLimit((account?.saldo ?: 0.0))
            if (presenter.getCurrentQr() != null)
            {
                PayWithQrPresenter.renderQr(presenter, account, presenter.getCurrentQr())
            }
            else
            {
                // When info or its error is null, nothing happens here beyond disabling submit
                // below.
                when (val error = presenter.qrInfoHolder.info?.error)
                {
                    is Error.AlreadyBound ->
                    {
                        presenter.viewState?.showQrStatus(true, error.qr?.transform())
                    }
                    is Error.RestrictionsC2b ->
                    {
                        presenter.viewState?.showMessage(error.message, false)
                        // The QR to render comes from the error, since no current QR exists on
                        // this path.
                        PayWithQrPresenter.renderQr(presenter, account, error.qr?.transform())
                        presenter.viewState?.showConfirmation()
                        presenter.viewState?.setQrProgressVisible(false)
                    }
                    is Error.InvalidBindingQr -> {
                        // Each invalid-input case only sets a pair of progress step resources and
                        // shows no message.
                        presenter.viewState.setProgressSteps(2132017839, 2132017838)
                    }
                    is Error.InactiveCashLink -> {
                        presenter.viewState.setProgressSteps(2132017833, 2132017832)
                    }
                    is Error.InvalidLink -> {
                        presenter.viewState.setProgressSteps(2132018814, 2132018812)
                    }
                    is Error.InvalidQr -> {
                        presenter.viewState.setProgressSteps(2132018813, 2132018811)
                    }
                    else ->
                    {
                        if (error != null)
                        {
                            // Any other non-null error goes to the generic server-error handling,
                            // wrapped as a failed Result.
                            presenter.handleServerError(Result.Failure(error), null)
                        }
                    }
                }
                // Runs on every path without a scanned QR, so no pay form is left open for it.
                presenter.viewState?.setSubmitEnabled(false)
            }

        }
    }

}
