/*
 * Handles the C2b deep-link preload step. It checks that the client and its account are both
 * ACTIVE, then loads a session for the target page id and turns the result into one dialog or
 * navigation. `run` is the entry point. Each private helper switches to the main context through
 * `AppUtils.withMainContext` before touching `presenter.viewState` or `mainStore`. Successes are
 * split by result code, and failures are routed by error type, with unmatched ones passed to
 * `presenter.handleError`.
 */
package app.deeplink.preload

import com.qualeto.android.domain.entity.sbp.c2b.C2bInfo
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import util.Hex
import app.nav.args.ToInactiveCashLinkAction
import app.nav.args.ToPayWithQrAction
import app.crypto.result.Result

class C2bInfoFlow(private val presenter: PreloadPresenter) {
    suspend fun run() {
        // Fetched before any status check and used only as the source account when navigating to
        // the inactive cash link screen.
        val mainAccount = presenter.authRouter.getRkoAccount()
        val client = presenter.bankingRouter.getClientDetails()

        // A null client or any status other than ACTIVE skips the session load and only calls
        // `hideContent`; the account check below behaves the same way.
        if (client?.status == ClientDetails.Status.ACTIVE) {
            val account = presenter.authRouter.getRkoAccount()

            if (account?.status == BankAccount.BankAccountStatus.ACTIVE) {
                // The same `targetPageHolder.id` is later sent as the link in
                // `showInactiveCashLink`.
                val res = presenter.cardRepository.loadSession(presenter.targetPageHolder.id)

                when (res) {
                    is Result.Success2 -> {
                        // The data is a pair of a nullable result code and a `C2bInfo`, so a null
                        // code also goes to `showC2bInfo`.
                        if (res.data.first == C2bInfoResultCode.ALREADY_BOUND) {
                            showAlreadyBound(res)
                        } else {
                            showC2bInfo(res)
                        }
                    }

                    is Result.Failure -> {
                        // These five error types share one dialog that receives the error object
                        // unchanged.
                        when (res.error) {
                            is Error.AlreadyBound, is Error.RestrictionsC2b,
                            is Error.InvalidBindingQr, is Error.InvalidLink,
                            is Error.InvalidQr -> {
                                showBindingError(res.error)
                            }

                            is Error.NspkError -> {
                                showNspkError()
                            }

                            is Error.InactiveCashLink -> {
                                showInactiveCashLink(mainAccount)
                            }

                            else -> {
                                // Any error type not matched above is handed to the presenter's
                                // generic handling.
                                presenter.handleError(res)
                                hideLoader()
                            }
                        }
                    }

                    else -> {
                        presenter.handleError(res)
                        hideLoader()
                    }
                }

                // Runs after every outcome of the session load, including the branches that
                // already called `hideLoader`.
                hideLoader()
            } else {
                hideContent()
            }
        } else {
            hideContent()
        }
    }

    /**
     * Builds an `AlreadyBound` error whose qr is converted with `Hex.fromQr`; a null qr stays
     * null.
     */
    private suspend fun showAlreadyBound(res: Result.Success2<Pair<C2bInfoResultCode?, C2bInfo>>) {
        val binding = res.data.second

        AppUtils.withMainContext {
            presenter.viewState?.showDialog(
                ToPayWithQrAction(
                    C2BQrInfo(
                        error = Error.AlreadyBound(qr = binding.qr?.let(Hex::fromQr))
                    )
                )
            )
        }
    }

    /**
     * Passes the qr as received, without the `Hex` conversion used in `showAlreadyBound`.
     */
    private suspend fun showC2bInfo(res: Result.Success2<Pair<C2bInfoResultCode?, C2bInfo>>) {
        val binding = res.data.second
        AppUtils.withMainContext {
            presenter.viewState?.showDialog(
                ToPayWithQrAction(
                    C2BQrInfo(qr = binding.qr)
                )
            )
        }
    }

    private suspend fun showBindingError(error: Error) {
        AppUtils.withMainContext {
            presenter.viewState?.showDialog(
                ToPayWithQrAction(
                    C2BQrInfo(
                        error = error as Error
                    )
                )
            )
        }
    }

    /**
     * The positive button runs `presenter.backAction`.
     */
    private suspend fun showNspkError() {
        AppUtils.withMainContext {
            presenter.viewState?.showInfoDialog(
                titleRes = R.string.qr_error_title, messageRes = R.string.qr_error_message,
                positiveButtonText = R.string.qr_error_btn_text,
                positiveButtonAction = presenter::backAction
            )
        }
    }

    /**
     * `srcAccount` is null when no main account was loaded; the target page id is sent as the
     * link.
     */
    private suspend fun showInactiveCashLink(mainAccount: BankAccount?) {
        AppUtils.withMainContext {
            val srcAccount = mainAccount?.accNumber
            val dstPage: String? = presenter.targetPageHolder.id
            presenter.mainStore.navigateDirect(
                ToInactiveCashLinkAction(
                    srcAccount,
                    C2BQrInfo(link = dstPage)
                )
            )
        }
    }

    /**
     * Used when the client or account is not ACTIVE.
     */
    private suspend fun hideContent() {
        AppUtils.withMainContext {
            presenter.viewState?.hideProgress()
        }
    }

    /**
     * Runs after the session load has produced its dialog, navigation or error handling.
     */
    private suspend fun hideLoader() {
        AppUtils.withMainContext {
            presenter.viewState.showPreload()
        }
    }
}
