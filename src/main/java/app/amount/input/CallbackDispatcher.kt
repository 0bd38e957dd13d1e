/*
 * Serves as one two-argument callback class with six behaviours chosen by kind. Each branch casts
 * target and both arguments to the types it expects, so a mismatched kind and target fails at the
 * cast. Kind 0 refreshes an amount widget, 1 launches addFilesCoroutine on a presenter's scope, 2
 * shares an image file, 3 applies a Detail from a result bundle to a payment presenter, and 4
 * applies a chosen card design. Any other kind forwards chat data-source state to a chat
 * presenter. Nothing is kept between calls apart from the fields of target.
 */
package app.amount.input

import android.os.Bundle
import app.chat.messages.ChatBoundaryState
import app.ui.helpers.ContextUtils
import chat.presenter.coroutines.scrollTopNewMessagesJob
import com.qualeto.android.data.repository.chat.ChatDataSourceState
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.android.feature.crypto.limits.addFilesCoroutine
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import com.qualeto.android.ui.fragment.card_account.management.reissue.preview.CardReissueFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentFragment
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import java.io.File
import kotlinx.coroutines.launch

// Общий обработчик с двумя аргументами: действие выбирается по kind
class CallbackDispatcher(
    private val kind: Int,
    private val target: Any,
    ) : (Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?) {
            when (kind) {
                0 -> {
                    val fixedThis = target as AmountInputEditTextWithPurpose
                    val widthUpdate = p1 as StringBuilder? // null when the field is emptied (AmountTextWatcher2)
                    val widthRemaining = p2 as StringBuilder?
                    fixedThis.currentAmount = fixedThis.amountsWatcher?.rawText
                    fixedThis.updateDisplay(widthUpdate, widthRemaining, false)
                }
                1 -> {
                    val fixedThis = target as LimitsFragment
                    val selectType = p1 as String
                    val bundle = p2 as Bundle
                    val presenter = fixedThis.presenter
                    // launch returns at once, so invoke finishes without waiting for
                    // addFilesCoroutine; the bundle is handed over as received.
                    presenter.scope.launch { presenter.addFilesCoroutine(bundle) }
                }
                2 -> {
                    val fixedThis = target as PeltariaLinkItemView
                    val fixedFile = p1 as File
                    // The view's own context is used; p1 must be a File and p2 a String, or the
                    // casts throw.
                    ContextUtils.shareImage(
                        fixedThis.context,
                        p2 as String,
                        fixedFile,
                    )
                }
                3 -> {
                    val fixedThis = target as SbpPaymentFragment
                    val selectBankRequestKey = p1 as String
                    // getParcelable gives null when the bundle holds no Detail under that key, and
                    // the whole branch then does nothing.
                    val detail = (p2 as Bundle).getParcelable<Detail>("select_bank")
                    if (detail != null) {
                        val presenter = fixedThis.presenter
                        presenter.selectedDetail = detail
                        presenter.updateRecipientView()
                        presenter.processPayment(true, false, detail.bankDetails?.bankName)
                        // Changes go to a copy; presenter.recipients is replaced only after showRecipients.
                        val banks = ArrayList(presenter.recipients)
                        // Banks are matched by bankDetails?.id. A known bank is replaced in place
                        // only when its isDefault flag differs, otherwise the list stays as it
                        // was. A new default bank goes first, a new bank in an empty list is
                        // simply added, and any other new bank goes just before the last entry:
                        // [A, B, C] plus D gives [A, B, D, C].
                        if (banks.any { it.bankDetails?.id == detail.bankDetails?.id }) {
                            // банк уже в списке: заменяем его, если изменился признак по умолчанию
                            val existing = banks.firstOrNull { it.bankDetails?.id == detail.bankDetails?.id }
                            if (existing != null && existing.isDefault != detail.isDefault) {
                                val index = banks.indexOf(existing)
                                if (index >= 0) {
                                    banks[index] = detail
                                }
                            }
                        } else if (detail.isDefault == true) {
                            banks.add(0, detail)
                        } else if (banks.isEmpty()) {
                            banks.add(detail)
                        } else {
                            banks.add(banks.size - 1, detail)
                        }
                        presenter.viewState.showRecipients(banks)
                        presenter.recipients = banks
                        presenter.updateRecipientView()
                        // Commission is recalculated, with a dialog, only when an amount is
                        // pending.
                        presenter.pendingAmount?.let { amount ->
                            presenter.calcCommission(inputAmount = amount, showDialog = true)
                        }
                    }
                }
                4 -> {
                    val fixedThis = target as CardReissueFragment
                    val selectFormKey = p1 as String
                    val presenter = fixedThis.presenter
                    val design = (p2 as Bundle).getParcelable<BankAccount.Design>("SELECTED_DESIGN")
                    // Without a design under SELECTED_DESIGN nothing changes; otherwise the list
                    // is redrawn, as empty when designs is null.
                    if (design != null) {
                        presenter.selectedDesign = design
                        presenter.viewState?.showDesigns(presenter.designs ?: emptyList())
                    }
                }
                else -> {
                    // Every kind other than 0 to 4 lands here, so an unknown kind is treated as a
                    // chat callback and fails at this cast if target is not that presenter.
                    val fixedThis = target as ChatPagePresenter
                    val fSTATE = p1 as ChatDataSourceState
                    val fBOUNDARYSTATE = p2 as ChatBoundaryState
                    // Each listed state makes one or two view calls and unlisted states make none;
                    // these calls are skipped when viewState is null, yet boundaryState is still
                    // stored below.
                    when (fSTATE) {
                        ChatDataSourceState.FIRST_LOADING -> {
                            fixedThis.viewState?.showProgress(iconResId = 0, isAlpha = false)
                        }
                        ChatDataSourceState.FIRST_INIT -> {
                            fixedThis.viewState?.clearInput()
                        }
                        ChatDataSourceState.SUCCESS_FIRST -> {
                            fixedThis.viewState?.setOnlineStatus(online = false)
                            fixedThis.viewState?.setLoadingMore(loading = false)
                        }
                        ChatDataSourceState.SUCCESS -> {
                            fixedThis.viewState?.setOnlineStatus(online = false)
                        }
                        ChatDataSourceState.AFTER_LOADING -> {
                            fixedThis.viewState?.setSendEnabled(false)
                        }
                        ChatDataSourceState.SUCCESS_FIRST_PAGE_NEW_MESSAGES -> {
                            // The scroll job is launched, not awaited, so the steps below run
                            // without waiting for it.
                            fixedThis.scope.launch { fixedThis.scrollTopNewMessagesJob() }
                        }
                        ChatDataSourceState.FINISH -> {
                            fixedThis.viewState?.hideLoading()
                        }
                        else -> null
                    }
                    // Stored for every state, after that state's own view calls and before the
                    // chat is refreshed.
                    fixedThis.boundaryState = fBOUNDARYSTATE
                    fixedThis.viewState?.refreshChat()
                }
            }
        }
    }
