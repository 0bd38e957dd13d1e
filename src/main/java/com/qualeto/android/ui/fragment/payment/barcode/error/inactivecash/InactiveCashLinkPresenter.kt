/*
 * Decides what happens after the user confirms the inactive cash link screen by checking the
 * scanned QR content against the source account from the navigation arguments. The result either
 * opens the pay-with-QR sheet, stops the button's loading state, falls back to loading a C2B
 * session through c2bInfo, or goes to handleServerError. processBarcode is the entry point. Within
 * this class, c2bInfo is called only from two of its error branches, and openPayWithQr is the
 * common exit to payment. Every view update is wrapped in withMainContext.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import bank.repository.BankAccountRepository
import barcode.ParseBarcodeUseCase
import app.sbp.facade.SbpFacade
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.util.AppUtils.withMainContext
import app.crypto.result.Result

class InactiveCashLinkPresenter(
    val args: InactiveCashLinkFragmentArgs,
    private val parseBarcodeUseCase: ParseBarcodeUseCase,
    private val c2bInfoUseCase: SbpFacade,
    private val bankAccountUseCase: BankAccountRepository
) : BaseMvpPresenter<InactiveCashLinkView>() {

    // Loads the source account first, then checks the QR content against it
    suspend fun processBarcode() {

        // The account is loaded before the check so the FlAccountIsClosed branch can choose by
        // account type. A null result there counts as not a card.
        val currentAccount = bankAccountUseCase.getAccountDetails(args.srcAccount)
        val r = parseBarcodeUseCase.checkStatus(args.info.content, args.srcAccount)
        if (r is Result.Success<*>) {
            // A success is expected to carry a ParseBarcode, and any other payload type throws
            // ClassCastException on this cast.
            val parsedBarcode = r.data as ParseBarcode
            when(parsedBarcode) {
                is ParseBarcode.Sbp -> {
                    val content = parsedBarcode.content
                    if (content != null) {
                        // Example: an Sbp result with code ALREADY_BOUND only ends loading, while
                        // every other code opens payment with the original QR info.
                        when(content.resultCode) {
                            ParseBarcode.ResultCode.ALREADY_BOUND -> {
                                withMainContext { viewState.setLoading(false) }
                            }
                            else -> {
                                withMainContext { openPayWithQr(args.info) }
                            }
                        }
                    }
                }
                else -> {
                    // A successful parse that is not an Sbp result goes to the generic error
                    // handler together with the success result.
                    handleServerError(r, null)
                }
            }
        }
        else if (r is Result.Failure) {
            when(val flowError = r.error) {
                is Error.UnknownContent -> {
                    withMainContext { viewState.setLoading(false) }
                }
                is Error.Failure -> {
                    when (val error = flowError.content) {
                        is Error.AlreadyBound -> {
                            withMainContext { viewState.setLoading(false) }
                        }
                        is Error.InvalidLink -> {
                            withMainContext { viewState.setLoading(false) }
                        }
                        is Error.InvalidQr -> {
                            withMainContext { viewState.setLoading(false) }
                        }
                        is Error.NoFlAccount -> {
                            // c2bInfo is suspend and runs entirely inside this main-context block,
                            // including its loadSession call.
                            withMainContext { c2bInfo() }
                        }
                        is Error.FlAccountIsClosed -> {
                            // Example: a closed account of type CARD goes straight to payment. Any
                            // other type, or an account that came back null, goes through the C2B
                            // session check first.
                            if (currentAccount?.accType == AccountType.CARD)
                                withMainContext { openPayWithQr(args.info) }
                            else
                                withMainContext { c2bInfo() }
                        }
                        is Error.RestrictionsC2b -> {
                            withMainContext { viewState.setLoading(false) }
                        }
                        is Error.InactiveCashLink -> {
                            withMainContext { viewState.setLoading(false) }
                        }
                        is Error.InvalidBindingQr -> {
                            withMainContext { viewState.setLoading(false) }
                        }
                        is Error.NspkError -> {
                            withMainContext { viewState.setLoading(false) }
                        }
                        is Error.InvalidProps -> {
                            withMainContext { viewState.setLoading(false) }
                        }
                        else -> {
                            handleServerError(r, null)
                        }
                    }
                }
                is Error.Unsupported -> {
                    withMainContext { viewState.setLoading(false) }
                }
                else -> {
                    handleServerError(r, null)
                }
            }
        } else {
            handleServerError(r, null)
        }
    }

    /**
     * Loads the C2B session for the QR link and maps its outcome the way processBarcode does.
     * ALREADY_BOUND and the listed link, QR, restriction and NSPK errors end loading, any other
     * success opens payment, and every other failure goes to handleServerError.
     */
    suspend fun c2bInfo() {
        val link = args.info.link
        val c = c2bInfoUseCase.loadSession(link)
        if (c is Result.Success<*>) {
            // The success payload is taken as a Pair whose first element is the result code. A
            // null code falls into the else branch and opens payment.
            val code = (c.data as Pair<*, *>).first as C2bInfoResultCode?
            when(code) {
                C2bInfoResultCode.ALREADY_BOUND -> {
                    withMainContext { viewState.setLoading(false) }
                }
                else -> {
                    withMainContext { openPayWithQr(args.info) }
                }
            }
        }
        else if (c is Result.Failure) {
            when(val flowError = c.error) {
                is Error.AlreadyBound -> {
                    withMainContext { viewState.setLoading(false) }
                }
                is Error.InvalidLink -> {
                    withMainContext { viewState.setLoading(false) }
                }
                is Error.InvalidQr -> {
                    withMainContext { viewState.setLoading(false) }
                }
                is Error.InactiveCashLink -> {
                    withMainContext { viewState.setLoading(false) }
                }
                is Error.RestrictionsC2b -> {
                    withMainContext { viewState.setLoading(false) }
                }
                is Error.InvalidBindingQr -> {
                    withMainContext { viewState.setLoading(false) }
                }
                is Error.NspkError -> {
                    withMainContext { viewState.setLoading(false) }
                }
                else -> {
                    handleServerError(c, null)
                }
            }
        } else {
            handleServerError(c, null)
        }
    }

    /**
     * Both callers reach this through withMainContext. The sheet receives a ToPayWithQr built
     * around the same QR info that this screen received.
     */
    fun openPayWithQr(info: C2BQrInfo) {
        viewState.showBottomSheet(ToPayWithQr(info))
    }

}
