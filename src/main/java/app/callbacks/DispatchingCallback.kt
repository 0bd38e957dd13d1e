/*
 * Routes one Function1 call to one of many unrelated behaviours, chosen by an integer case id
 * fixed at construction, and casts the stored receiver and the single argument to the types that
 * case expects. The cases are click handlers that leave a screen, presenter updates after the user
 * picks or types a value, view-holder setup that installs a bind action wrapping a callback, a
 * predicate over payment events, and a query that reads rated chat messages from an SQLite
 * connection. Each call reads only the receiver and p1, so one instance can be invoked many times.
 * A case id paired with the wrong receiver or argument type fails with ClassCastException at the
 * first cast.
 */
package app.callbacks

import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.browser.OpenUriCallback
import app.card.design.CardDesignHandler
import app.chat.data.MessageDaoImpl
import app.dispatch2.DispatchingLambda
import app.dispatch.ActionDispatcher2
import app.dispatch.UiActionFunction
import app.flow.FilterViewHolder
import app.flow.RecyclerPairBinding
import app.payment.AccountPaymentItem
import app.model.Currency2
import app.model2.Partner
import app.navigation.actions.DispatchLambda
import app.requisites.model.RequisitesItem
import app.ui.adapter.ViewBindingAction
import app.ui.binding2.CurrencyListUpdater
import app.ui.helpers.navigateUp
import app.ui.helpers.openUri
import app.ui.items.DescriptionIconItem
import app.ui.sheet.WalletSelectionBottomSheet
import app.ui.store.DelegateViewHolder
import app.util.DateConverter
import binding.ItemListBinding
import chat.message.ChatMessage
import androidx.fragment.app.setFragmentResult
import com.qualeto.android.R
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.crypto.buying.network.ResultCallback
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.android.feature.crypto.wallet.main.ToCryptoOperationDirections
import com.qualeto.android.feature.crypto.wallet.main.ToLimitsDirections
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletView
import com.qualeto.android.feature.family.office.fragment.SylaVelFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search.SearchPayerFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search.SelectItemCoroutine
import com.qualeto.android.feature.kyc.verification.VerificationFragment
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search.SearchRecipientFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search.SelectCounterPartyCoroutine
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.FilterListSuspend
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.MccSelectionFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailPrintCoroutine
import com.qualeto.android.ui.fragment.auth.flow.promocode.success.SuccessPromoCodeFragment
import com.qualeto.android.ui.fragment.auth.invalid_password.InvalidPasswordFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.status.CardIssueStatusFragment
import com.qualeto.android.ui.fragment.card_account.management.reissue.preview.CardReissueFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.CardReplenishmentFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.currency.CurrencySelectionFragment
import com.qualeto.android.ui.fragment.home.search.SearchFragment
import fp.m0_2
import kotlinx.coroutines.launch
import moxy.presenterScope
import java.util.ArrayList

/**
 * caseId picks the branch and receiver is the object that branch acts on; it is typed Any? so one
 * class can serve every case. Any id outside 0 to 27 falls to the else branch, which expects an
 * ActionDispatcher2.
 */
class DispatchingCallback(val caseId: Int, val receiver: Any?) : Function1<Any?, Any?> {
    /**
     * The result is whatever the chosen branch's last expression yields: Unit, a Boolean, a String
     * or a list of messages. Bare casts such as "p1 as Double" smart-cast p1 for the rest of the
     * branch and throw if the argument has another type.
     */
    override fun invoke(p1: Any?): Any =
        when (caseId) {
            // Case 0 handles a newly entered amount. It rebuilds the Amount in the currency of the
            // account item, stores it in the payment arguments and in that item, then redraws the
            // tabs and recomputes whether submit is allowed.
            0 -> (receiver as PaymentFragment).let { fragment ->
                p1 as Double
                val presenter = fragment.presenter
                val newAmountFloat = p1.toDouble()
                // The account item is expected at index 1. If items is null, has fewer than two
                // entries or holds another type there, currency is null and the Currency2 below is
                // built with all fields null.
                val accountItem = presenter.items?.getOrNull(1) as? AccountPaymentItem
                val currency = accountItem?.amount?.currency
                // The name field is filled from the currency code, so a currency with code "X"
                // gets name "X".
                val newAmount = Amount(
                    Currency2(
                        code = currency?.code,
                        symbol = currency?.symbol,
                        name = currency?.code,
                    ),
                    newAmountFloat,
                )
                // The amount is written to two places, and both must change, because the redraw
                // below reads items while the payment arguments hold the value that is submitted.
                presenter.paymentArgs.payment.setAmount(newAmount)
                (presenter.items?.getOrNull(1) as? AccountPaymentItem)?.amount = newAmount
                // showTabs gets a fresh ArrayList copy of the current items, or null when items is
                // null.
                presenter.viewState?.showTabs(presenter.items?.let { ArrayList(it) })
                presenter.updateSubmitState()
            }
            1 -> (receiver as DispatchingLambda).let { callback ->
                p1 as DelegateViewHolder<*, *>
                // Case 1 installs a bind action on the holder. The method reference is bound to
                // this one ViewBindingAction instance, which keeps tag 0, the holder and the
                // callback.
                p1.setBindAction(ViewBindingAction(0, p1, callback)::invoke)
            }
            2 -> (receiver as CurrencySelectionFragment).let { fragment ->
                p1 as DescriptionIconItem
                // Case 2 sends the picked currency item back under result key "SBP_GLOBAL_PAYMENT"
                // and bundle key "CURRENCY". The result is set before navigateUp, so it is already
                // stored when the screen closes.
                fragment.setFragmentResult("SBP_GLOBAL_PAYMENT", bundleOf("CURRENCY" to p1))
                fragment.navigateUp()
            }
            3 -> (receiver as FilterViewHolder).let { viewHolder ->
                p1 as Boolean
                // Case 3 ignores the Boolean from the checkbox that changed and rechecks both
                // boxes. For example, first unchecked and second checked enables the apply button,
                // and only both unchecked disables it.
                viewHolder.applyButton.isEnabled = viewHolder.firstCheckBox.isChecked || viewHolder.secondCheckBox.isChecked
            }
            4 -> (receiver as DispatchLambda).let { callback ->
                p1 as DelegateViewHolder<*, *>
                // Case 4 needs the holder's binding to be a RecyclerPairBinding; any other binding
                // throws here.
                p1.setBindAction(CurrencyListUpdater(p1.binding as RecyclerPairBinding, p1, callback)::invoke)
            }
            5 -> (receiver as MessageDaoImpl).let { dao ->
                val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM messages WHERE hasRating = 1")
                statement.run {
                    try {
                        // Every column index is looked up by name once, before any row is read. A
                        // missing column throws at this point, and the finally block still closes
                        // the statement.
                        val id_ = getColumnIndexOrThrow(this, "id")
                        val messageId_ = getColumnIndexOrThrow(this, "messageId")
                        val createdAt_ = getColumnIndexOrThrow(this, "createdAt")
                        val fileIDs_ = getColumnIndexOrThrow(this, "fileIDs")
                        val dbFileIDs_ = getColumnIndexOrThrow(this, "dbFileIDs")
                        val fromClient_ = getColumnIndexOrThrow(this, "fromClient")
                        val seen_ = getColumnIndexOrThrow(this, "seen")
                        val suggestions_ = getColumnIndexOrThrow(this, "suggestions")
                        val text_ = getColumnIndexOrThrow(this, "text")
                        val updatedAt_ = getColumnIndexOrThrow(this, "updatedAt")
                        val status_ = getColumnIndexOrThrow(this, "status")
                        val isMarkAsRead_ = getColumnIndexOrThrow(this, "isMarkAsRead")
                        val hasRating_ = getColumnIndexOrThrow(this, "hasRating")
                        val waitingMessage_ = getColumnIndexOrThrow(this, "waitingMessage")
                        val managerId_ = getColumnIndexOrThrow(this, "managerId")
                        val managerName_ = getColumnIndexOrThrow(this, "managerName")
                        val managerImage_ = getColumnIndexOrThrow(this, "managerImage")
                        val result = ArrayList<ChatMessage>()
                        // step() moves to the next row and returns false after the last one, so a
                        // query with no matches returns an empty list.
                        while (step()) {
                            ChatMessage().let { message ->
                                message.dbId = getLong(id_)
                                // Nullable columns are tested with isNull before they are read, so
                                // SQL NULL becomes Kotlin null.
                                message.messageId = if (isNull(messageId_)) null else getLong(messageId_)
                                message.createdAt = DateConverter.toDate(if (isNull(createdAt_)) null else getLong(createdAt_))
                                message.fileIds = dao.converters.splitNonBlankList(if (isNull(fileIDs_)) null else getText(fileIDs_))
                                message.dbFileIds = dao.converters.parseLongIds(if (isNull(dbFileIDs_)) null else getText(dbFileIDs_))
                                // Integer flags become Booleans: 0 gives false, any other value
                                // such as 2 gives true, and NULL stays null.
                                message.fromClient = (if (isNull(fromClient_)) null else getLong(fromClient_).toInt())?.let { it != 0 }
                                message.seen = (if (isNull(seen_)) null else getLong(seen_).toInt())?.let { it != 0 }
                                message.suggestions = dao.converters.parseSuggestions(if (isNull(suggestions_)) null else getText(suggestions_))
                                message.text = if (isNull(text_)) null else getText(text_)
                                message.updatedAt = DateConverter.toDate(if (isNull(updatedAt_)) null else getLong(updatedAt_))
                                // status has no null check. valueOf throws
                                // IllegalArgumentException when the stored text is not the exact
                                // name of a MessageStatus constant.
                                message.status = MessageStatus.valueOf(getText(status_))
                                // isMarkAsRead and hasRating are read as non-null integers and map
                                // straight to Booleans.
                                message.isMarkAsRead = (getLong(isMarkAsRead_).toInt() != 0)
                                message.hasRating = (getLong(hasRating_).toInt() != 0)
                                message.waitingMessage = if (isNull(waitingMessage_)) null else getText(waitingMessage_)
                                message.managerId = if (isNull(managerId_)) null else getText(managerId_)
                                message.managerName = if (isNull(managerName_)) null else getText(managerName_)
                                message.managerImage = if (isNull(managerImage_)) null else getText(managerImage_)
                                result.add(message)
                            }
                        }
                        // This list is the value the statement block yields, and it becomes the
                        // result of invoke.
                        result
                    } finally {
                        // The statement is closed whether all rows were read or a read threw.
                        close()
                    }
                }
            }
            6 -> (receiver as SearchFragment).let { fragment ->
                p1 as View
                // Cases 6, 8, 16, 18, 21, 25 and 26 share this form: the clicked View is cast but
                // not used, and the fragment navigates up.
                fragment.navigateUp()
            }
            // Case 7 is a predicate over payment detail events, with the receiver holding the
            // account number to match.
            7 -> (receiver as String).let { accountNumber ->
                p1 as Event.Payments.PaymentsDetail
                // Matches only when the account has no payments yet
                p1.accountNumber == accountNumber && p1.payments.isNullOrEmpty()
            }
            8 -> (receiver as CardIssueStatusFragment).let { fragment ->
                p1 as View
                fragment.navigateUp()
            }
            9 -> (receiver as ResultCallback).let { callback ->
                p1 as DelegateViewHolder<*, *>
                // Case 9 wraps the callback in CardDesignHandler with tag 4; the else branch uses
                // the same handler with tag 7.
                p1.setBindAction(CardDesignHandler(4, p1, callback)::invoke)
            }
            10 -> (receiver as InvalidPasswordFragment).let { fragment ->
                p1 as View
                m5.a_2.h(fragment).d()
                // This branch yields Unit whatever the preceding call returns.
                Unit
            }
            11 -> (receiver as BaseOtpBindingFragment).let { fragment ->
                fragment.presenter.onCodeChanged(p1 as String)
            }
            12 -> (receiver as WalletFragment).let { fragment ->
                p1 as Event
                fragment.presenter.let { presenter ->
                    when (p1) {
                        is Event.BuyCyneNix -> {
                            (presenter.viewState as WalletView).showBottomSheet(ToCryptoOperationDirections(null, p1.operationId))
                            // return@let leaves only the let lambda, so this branch still yields
                            // Unit.
                            return@let
                        }
                        is Event.TypeOnlyEventOne -> (presenter.viewState as WalletView).showBottomSheet(ToLimitsDirections(0))
                        else -> Unit
                    }
                }
            }
            13 -> (receiver as SylaVelFragment).let { fragment ->
                p1 as String
                // Case 13 parses the string into a Uri and opens it with an OpenUriCallback built
                // with 2.
                fragment.openUri(Uri.parse(p1), OpenUriCallback(2))
            }
            14 -> (receiver as SearchPayerFragment).let { fragment ->
                val payer = p1 as Partner
                fragment.presenter.let { presenter ->
                    presenter.scope.launch(block = SelectItemCoroutine(presenter, payer))
                }
                Unit
            }
            15 -> (receiver as VerificationFragment).let { fragment ->
                p1 as View
                // Case 15 passes the button click on to the presenter; the View itself is not
                // used.
                fragment.presenter.onButtonClick()
            }
            16 -> (receiver as SearchCompanyByInnFragment).let { fragment ->
                p1 as View
                fragment.navigateUp()
            }
            17 -> (receiver as SearchRecipientFragment).let { fragment ->
                p1 as RequisitesItem
                fragment.presenter.let { presenter ->
                    presenter.presenterScope.launch { SelectCounterPartyCoroutine(presenter, p1).invokeSuspend() }
                }
                Unit
            }
            18 -> (receiver as ForeignCurrencyPaymentFragment).let { fragment ->
                p1 as View
                fragment.navigateUp()
            }
            19 -> (receiver as MccSelectionFragment).let { fragment ->
                val query = p1 as String
                fragment.presenter.let { presenter ->
                    presenter.scope.launch(block = FilterListSuspend(presenter, query))
                }
                Unit
            }
            20 -> (receiver as LinkDetailFragment).let { fragment ->
                p1 as Link
                fragment.presenter.let { presenter ->
                    presenter.viewState.setLoading(true)
                    presenter.scope.launch { LinkDetailPrintCoroutine(presenter, p1).printDocument() }
                }
                Unit
            }
            21 -> (receiver as SuccessPromoCodeFragment).let { fragment ->
                p1 as View
                fragment.navigateUp()
            }
            22 -> (receiver as SbpPaymentFragment).let { fragment ->
                p1 as View
                // Case 22 goes back with onBackPressed rather than navigateUp like the other
                // screens.
                fragment.onBackPressed()
            }
            23 -> (receiver as m0_2).let { holder ->
                p1 as Int
                "${holder.e[p1]}: ${holder.h(p1).i()}"
            }
            24 -> (receiver as ActionDispatcher2).let { callback ->
                p1 as DelegateViewHolder<*, *>
                (p1.binding as ItemListBinding).itemList.setLeftIcon(R.drawable.ic_card_default)
                p1.setBindAction(UiActionFunction(7, p1, callback)::invoke)
            }
            25 -> (receiver as CardReissueFragment).let { fragment ->
                p1 as View
                fragment.navigateUp()
            }
            26 -> (receiver as CardReplenishmentFragment).let { fragment ->
                p1 as View
                fragment.navigateUp()
            }
            27 -> (receiver as WalletSelectionBottomSheet).let { sheet ->
                p1 as InternalWallet
                // The selection is passed on before the sheet is dismissed.
                sheet.onWalletSelected(p1)
                sheet.dismiss()
            }
            else -> (receiver as ActionDispatcher2).let { callback ->
                p1 as DelegateViewHolder<*, *>
                // Fallback for any other case id: installs a CardDesignHandler with tag 7 on the
                // holder.
                p1.setBindAction(CardDesignHandler(7, p1, callback)::invoke)
            }
        }
}
