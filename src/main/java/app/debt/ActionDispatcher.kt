/*
 * Runs one of many UI, presenter and database actions on a single argument, with the action picked
 * by an integer fixed when the object is built. Each branch casts the stored receiver and the
 * incoming argument to the types it expects. It then navigates, launches a presenter task, updates
 * view or presenter state, sends analytics, or maps database rows into model objects. Two branches
 * give an ItemHolder a new CallbackDispatcher that points back at the receiver, and one of them
 * expects that receiver to be another ActionDispatcher, so dispatchers can chain. Branches 8 and 9
 * build whole lists inside one cursor scope and return them, branch 4 returns its holder's result,
 * and every other branch returns Unit.
 */
package app.debt

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import app.adapter.ItemHolder
import app.address.AddressSearchTask
import app.bankaccount.AccountDaoImpl
import app.docviewer.CallbackDispatcher
import app.binding.list.InfoBlockHolder
import app.callbacks.DispatchingCallback
import chat.message.ChatMessage
import app.chat.data.MessageDaoImpl
import app.chat.tasks.ChatCloseTask
import app.concurrent.CoroutineBuilders
import app.converter.EnumConverters
import app.databinding.FragmentSbpSettingsBankListBinding
import app.db.Database
import app.dbutil.DateFormatter
import app.list.InfoBlockHolderAction
import app.navigation.args.ToMe2meRequest
import app.paging.PagingCallback
import qrscanner.QrScanFragment
import app.qrbinding.QrScanBinding
import app.sbp.SbpBankInfo
import app.ui.binding2.ExchangeRateParams
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateUp
import app.ui.helpers.ViewHelper
import app.ui.levels.ItemModel
import app.util.DateConverter
import analytics.AnalyticsEvent
import analytics.NamedAnalyticsEvent
import com.qualeto.android.R
import com.qualeto.android.core.analytics.ProfileSbpMarkType
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.network.response.company.AccountType
import com.qualeto.android.data.network.response.company.BankAccount
import com.qualeto.android.data.network.response.company.BankAccountStatus
import com.qualeto.android.data.network.response.company.CardDetails
import com.qualeto.android.data.network.response.company.CardStatus
import com.qualeto.android.data.network.response.company.CorrespondentBank
import com.qualeto.android.data.network.response.company.CurrencyRequisites
import com.qualeto.android.data.network.response.company.Design
import com.qualeto.android.data.network.response.company.PaymentSystem
import com.qualeto.android.data.network.response.company.PlasticStatus
import com.qualeto.android.data.network.response.company.Wallet
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.ors.Address
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.feature.crypto.buying.recent.RecentWalletsFragment
import com.qualeto.android.feature.crypto.buying.recent.RecentWalletsPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationFragment
import com.qualeto.android.feature.ors.fragment.meeting.address.AddressConfirmTask
import com.qualeto.android.feature.ors.fragment.meeting.address.SearchAddressFragment
import com.qualeto.android.feature.ors.fragment.meeting.address.SearchAddressPresenter
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code.IncomeTypeCodeFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code.IncomeTypeCodePresenter
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.address.AddressSelectionPresenter
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import com.qualeto.android.presentation.presenter.common.calendar.CalendarPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list.SbpSettingsBankListPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeePresenter
import com.qualeto.android.ui.fragment.auth.flow.promocode.PromoCodeFragment
import com.qualeto.android.ui.fragment.business_account.management.opening.NewAccountFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.address.AddressSelectionFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentPresenter
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.common.deep_linking.preload.PreloadFragment
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment
import com.qualeto.android.ui.fragment.services.accounting.active.PaidFragment
import com.qualeto.core.ui.view.InfoBlockView
import java.util.ArrayList
import java.util.Collections
import java.util.Date

/**
 * Holds the branch selector and the object that branch acts on, both fixed for the life of the
 * instance, so one instance always runs the same action. The receiver is typed Any and its real
 * type is checked only by the cast inside the chosen branch. Pairing a branch number with the
 * wrong receiver therefore fails with ClassCastException when invoke runs, not at construction.
 */
class ActionDispatcher(
    val branch: Int,
    val receiver: Any
) : Function1<Any, Any> {

    /**
     * Runs the action chosen by branch, with p1 as its argument. Values 0 to 24 are matched
     * exactly, and any other value, negatives included, falls to the final else branch. Each cast
     * uses as, so a receiver or argument of the wrong type throws ClassCastException before the
     * action starts.
     */
    override fun invoke(p1: Any): Any {
        val value = p1
        when (branch) {
            // Opening an operation: the Operation is wrapped in a ToOperationDetailsAction and
            // handed to the fragment's navigateActionFinallyIfExists helper. Nothing else is read
            // or changed here.
            0 -> {
                val fragment = receiver as PaidFragment
                val operation = value as Operation

                fragment.navigateActionFinallyIfExists(ToOperationDetailsAction(operation))

                return Unit
            }

            // Binding a list row: the row holder gets a new CallbackDispatcher on branch 1. Its
            // receiver is the row itself and its loading callback is this dispatcher's receiver. A
            // fresh CallbackDispatcher is created on every call.
            1 -> {
                val callback = receiver as DispatchingCallback
                val item = value as ItemHolder

                item.bind(
                    CallbackDispatcher(
                        branch = 1,
                        receiver = item,
                        loading = callback
                    )
                )

                return Unit
            }

            // Closing the chat page: ChatCloseTask is launched on the presenter's scope, and then
            // the fragment navigates up in the same invocation.
            2 -> {
                val fragment = receiver as ChatPageFragment
                val it = value as View

                val presenter: ChatPagePresenter = fragment.presenter
                // The launch is given the presenter's scope, two null arguments and a
                // ChatCloseTask built around the same presenter. The job it returns is not kept,
                // unlike the address search in branch 10.
                CoroutineBuilders.launch(presenter.scope, null, null, ChatCloseTask(presenter, null), 3)
                fragment.navigateUp()

                return Unit
            }

            // Refreshing scan results: a new list that arrives while the screen is covered is
            // dropped, not queued. The screen counts as covered when an overlay fragment exists
            // and is visible, or when a binding exists and its error view is VISIBLE. For example,
            // with no overlay and the error view set to GONE, the popup is dismissed and the items
            // go to setItems.
            3 -> {
                val fragment = receiver as QrScanFragment
                val items = value as List<*>

                // The list is refreshed only while nothing covers it
                val overlay: Fragment? = fragment.overlayFragment
                // The overlay test comes first. A visible overlay therefore skips the binding
                // check and the popup dismissal as well.
                if (overlay == null || !overlay.isVisible) {
                    // A null binding does not block the update; only a binding whose error view is
                    // VISIBLE does. The adapter can therefore receive items even when no view
                    // binding is present.
                    val binding = fragment.binding as QrScanBinding?
                    if (binding == null || binding.errorView.visibility != View.VISIBLE) {
                        // The popup is dismissed before the items are set. The safe call skips
                        // this step when messagePopup is null.
                        fragment.messagePopup?.dismiss()
                        fragment.adapter.setItems(items)
                    }
                }

                return Unit
            }

            // Forwarding to an info block action: the argument may be null because the cast is to
            // Int?. Whatever handle returns becomes the result of invoke, unlike the Unit returned
            // by most branches.
            4 -> {
                val holder = receiver as InfoBlockHolderAction
                // This local shadows the outer value with its Int? form, so handle receives the
                // cast result.
                val value = value as Int?

                return holder.handle(value)
            }

            // Back from the preload screen: the click only triggers navigateUp on the fragment.
            5 -> {
                val fragment = receiver as PreloadFragment
                val it = value as View

                fragment.navigateUp()
                return Unit
            }

            // Binding the exchange-rate info block: the row's item is cast to ExchangeRateParams
            // twice, once for its state and once for isHidden, and both reads come from the same
            // item during this call. The state is bound first, then the text, then the visibility.
            // A hidden block therefore still has its state and text set.
            6 -> {
                val adapterHolder = receiver as ItemHolder
                val data = value as List<*>

                // The row's binding must be an InfoBlockHolder; any other binding type throws
                // ClassCastException here.
                val holder = adapterHolder.binding as InfoBlockHolder
                ViewHelper.bindState(
                    holder.infoBlock,
                    (adapterHolder.item as ExchangeRateParams).state,
                    13
                )
                // The text always comes from the account_opening_your_exchange_rate_info string,
                // resolved through the row's context, whatever the item holds.
                val infoBlockView: InfoBlockView = holder.infoBlock
                infoBlockView.setText(
                    adapterHolder.context.getString(R.string.account_opening_your_exchange_rate_info)
                )
                // The block is visible exactly when isHidden is false: isHidden true hides it and
                // false shows it.
                ViewHelper.setVisible(infoBlockView, !(adapterHolder.item as ExchangeRateParams).isHidden)
                return Unit
            }

            // Binding a row to a nested dispatcher: this works as branch 1 does, but the new
            // CallbackDispatcher uses branch 2. Its loading callback is this dispatcher's
            // receiver, which must itself be an ActionDispatcher or the cast throws.
            7 -> {
                val listener = receiver as ActionDispatcher

                val item = value as ItemHolder

                item.bind(
                    CallbackDispatcher(
                        branch = 2,
                        receiver = item,
                        loading = listener
                    )
                )

                return Unit
            }

            // Loading unread incoming chat messages: each row where isMarkAsRead is 0, seen is not
            // 1 and fromClient is 0 becomes a ChatMessage. The cursor is opened with use, so it is
            // closed when the block ends, whether by the return below or by an exception while
            // mapping.
            8 -> {
                val dao = receiver as MessageDaoImpl
                val db = value as Database

                // In SQL a comparison with NULL is never true. A row with seen NULL therefore
                // fails seen != 1 and is left out, while seen 0 is kept. Rows whose isMarkAsRead
                // or fromClient is NULL are also left out by the = 0 tests.
                val sql =
                    "SELECT * FROM messages WHERE isMarkAsRead = 0 AND seen != 1 AND fromClient = 0"
                db.compileStatement(sql).use { cursor ->
                    val id = DateFormatter.getColumnIndex(cursor, "id")
                    val messageId = DateFormatter.getColumnIndex(cursor, "messageId")
                    val createdAt = DateFormatter.getColumnIndex(cursor, "createdAt")
                    val fileIds = DateFormatter.getColumnIndex(cursor, "fileIDs")
                    val dbFileIds = DateFormatter.getColumnIndex(cursor, "dbFileIDs")
                    val fromClient = DateFormatter.getColumnIndex(cursor, "fromClient")
                    val seen = DateFormatter.getColumnIndex(cursor, "seen")
                    val suggestions = DateFormatter.getColumnIndex(cursor, "suggestions")
                    val text = DateFormatter.getColumnIndex(cursor, "text")
                    val updatedAt = DateFormatter.getColumnIndex(cursor, "updatedAt")
                    val status = DateFormatter.getColumnIndex(cursor, "status")
                    val isMarkAsRead = DateFormatter.getColumnIndex(cursor, "isMarkAsRead")
                    val hasRating = DateFormatter.getColumnIndex(cursor, "hasRating")
                    val waitingMessage = DateFormatter.getColumnIndex(cursor, "waitingMessage")
                    val managerId = DateFormatter.getColumnIndex(cursor, "managerId")
                    val managerName = DateFormatter.getColumnIndex(cursor, "managerName")
                    val managerImage = DateFormatter.getColumnIndex(cursor, "managerImage")
                    // The list is returned from inside use, so the cursor is closed only after the
                    // last row is read. When no rows match, the result is an empty list, not null.
                    return ArrayList<ChatMessage>().apply {
                        while (cursor.moveToNext()) {
                            val item = ChatMessage()
                            // dbId, status, isMarkAsRead and hasRating are read without null
                            // checks. Every other column maps SQL NULL to a Kotlin null.
                            item.dbId = cursor.getLong(id)
                            item.messageId = if (cursor.isNull(messageId)) null else cursor.getLong(messageId)
                            // Timestamps are stored as Long values and turned into Date by
                            // DateConverter.toDate. A NULL column passes null in.
                            item.createdAt = DateConverter.toDate(
                                if (cursor.isNull(createdAt)) null else cursor.getLong(createdAt)
                            )
                            // fileIDs, dbFileIDs and suggestions are stored as text and decoded by
                            // the DAO's converters. Each converter gets the raw string, or null
                            // for a NULL column.
                            item.fileIds = dao.getConverters().toFileIds(
                                if (cursor.isNull(fileIds)) null else cursor.getString(fileIds)
                            )
                            item.dbFileIds = dao.getConverters().toDbFileIds(
                                if (cursor.isNull(dbFileIds)) null else cursor.getString(dbFileIds)
                            )
                            // Flags are stored as integers, and any non-zero value reads as true.
                            // So 1 and 2 both give true, 0 gives false and NULL gives null.
                            item.fromClient = if (cursor.isNull(fromClient)) null else cursor.getLong(
                                fromClient
                            ).toInt() != 0
                            item.seen = if (cursor.isNull(seen)) null else cursor.getLong(
                                seen
                            ).toInt() != 0
                            item.suggestions = dao.getConverters().toSuggestions(
                                if (cursor.isNull(suggestions)) null else cursor.getString(suggestions)
                            )
                            // The message text, waiting message and manager fields are plain
                            // strings, null when their column is NULL.
                            item.text = if (cursor.isNull(text)) null else cursor.getString(text)
                            item.updatedAt = DateConverter.toDate(
                                if (cursor.isNull(updatedAt)) null else cursor.getLong(updatedAt)
                            )
                            // The status text must be the exact name of a MessageStatus constant.
                            // Kotlin's valueOf throws IllegalArgumentException for any other name,
                            // which ends the whole query without returning a partial list.
                            item.status = MessageStatus.valueOf(
                                cursor.getString(status)
                            )
                            // isMarkAsRead and hasRating become non-null Booleans here. Because of
                            // the WHERE clause, each returned row has isMarkAsRead equal to 0, so
                            // it reads false.
                            item.isMarkAsRead = cursor.getLong(isMarkAsRead)
                                .toInt() != 0
                            item.hasRating = cursor.getLong(hasRating)
                                .toInt() != 0
                            item.waitingMessage =
                                if (cursor.isNull(waitingMessage)) null else cursor.getString(waitingMessage)
                            item.managerId = if (cursor.isNull(managerId)) null else cursor.getString(managerId)
                            item.managerName =
                                if (cursor.isNull(managerName)) null else cursor.getString(managerName)
                            item.managerImage =
                                if (cursor.isNull(managerImage)) null else cursor.getString(managerImage)
                            // Rows are appended in cursor order. The query has no ORDER BY, so
                            // that order is whatever the database returns.
                            add(item)
                        }
                    }
                }
            }

            // Loading all saved bank accounts: every BankAccount row is mapped, along with the
            // embedded card, card design and currency requisites, which are stored as prefixed
            // columns of the same row. As in branch 8, use closes the cursor when the list is
            // returned or when mapping throws.
            9 -> {
                val dao = receiver as AccountDaoImpl
                val db = value as Database

                val sql = "SELECT * FROM BankAccount"
                db.compileStatement(sql).use { cursor ->
                    return ArrayList<BankAccount>().apply {
                        // Card fields use the card_ prefix and design fields use card_design_. The
                        // requisites use the currency_requisites_ and currency_requisites_data_
                        // prefixes.
                        val id = DateFormatter.getColumnIndex(cursor, "id")
                        val accNumber =
                            DateFormatter.getColumnIndex(cursor, "accNumber")
                        val accName = DateFormatter.getColumnIndex(cursor, "accName")
                        val accType = DateFormatter.getColumnIndex(cursor, "accType")
                        val activatedAt =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "activatedAt"
                            )
                        val bankBic = DateFormatter.getColumnIndex(cursor, "bankBic")
                        val bankInn = DateFormatter.getColumnIndex(cursor, "bankInn")
                        val bankKpp = DateFormatter.getColumnIndex(cursor, "bankKpp")
                        val bankKs = DateFormatter.getColumnIndex(cursor, "bankKs")
                        val bankName = DateFormatter.getColumnIndex(cursor, "bankName")
                        val createdAt = DateFormatter.getColumnIndex(
                            cursor,
                            "createdAt"
                        )
                        val currency = DateFormatter.getColumnIndex(cursor, "currency")
                        val currencySign =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "currencySign"
                            )
                        val dailyLimit =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "dailyLimit"
                            )
                        val displayedIcon =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "displayedIcon"
                            )
                        val name = DateFormatter.getColumnIndex(cursor, "name")
                        val remainingDailyLimit =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "remainingDailyLimit"
                            )
                        val saldo = DateFormatter.getColumnIndex(cursor, "saldo")
                        val settlementPeriod =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "settlementPeriod"
                            )
                        val status = DateFormatter.getColumnIndex(cursor, "status")
                        val address =
                            DateFormatter.getColumnIndex(cursor, "address")
                        val beneficiaryCustomer =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "beneficiaryCustomer"
                            )
                        val beneficiaryInstitution =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "beneficiaryInstitution"
                            )
                        val beneficiaryBankAddress =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "beneficiaryBankAddress"
                            )
                        val swift = DateFormatter.getColumnIndex(cursor, "swift")
                        val correspondentBanks =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "correspondentBanks"
                            )
                        val cardCashback =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_cashback"
                            )
                        val cardPanTail =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_panTail"
                            )
                        val cardStatus =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_status"
                            )
                        val cardCashbackPayoutDate =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_cashbackPayoutDate"
                            )
                        val cardPlasticStatus =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_plasticStatus"
                            )
                        val cardXPayEnabled =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_xPayEnabled"
                            )
                        val cardPlasticAvailable =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_plasticAvailable"
                            )
                        val cardWallets =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_wallets"
                            )
                        val cardDesignBack =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_design_back"
                            )
                        val cardDesignFront =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_design_front"
                            )
                        val cardDesignName =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_design_name"
                            )
                        val cardDesignPaySystem =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_design_paySystem"
                            )
                        val cardDesignRequisitesColor =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_design_requisitesColor"
                            )
                        val cardDesignRequisitesPosition =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "card_design_requisitesPosition"
                            )
                        val currencyRequisitesVersion =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "currency_requisites_version"
                            )
                        val currencyRequisitesDataAccountNumber =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "currency_requisites_data_accountNumber"
                            )
                        val currencyRequisitesDataAdditionalText =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "currency_requisites_data_additionalText"
                            )
                        val currencyRequisitesDataBankName =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "currency_requisites_data_bankName"
                            )
                        val currencyRequisitesDataDefaultInformation =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "currency_requisites_data_defaultInformation"
                            )
                        val currencyRequisitesDataIfsc =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "currency_requisites_data_ifsc"
                            )
                        val currencyRequisitesDataVostroAccountNumber =
                            DateFormatter.getColumnIndex(
                                cursor,
                                "currency_requisites_data_vostroAccountNumber"
                            )
                        // Each pass builds one BankAccount. Scalar columns follow one rule: NULL
                        // becomes null, and any other value is read with the getter for its type.
                        // Enum and date columns then go through a converter.
                        while (cursor.moveToNext()) {
                            val tmpId: String
                            // id is the only top-level column read without a null check, and it
                            // feeds a non-null String.
                            tmpId = cursor.getString(id)
                            val tmpAccNumber: String?
                            tmpAccNumber = if (cursor.isNull(accNumber)) {
                                null
                            } else {
                                cursor.getString(accNumber)
                            }
                            val tmpAccName: String?
                            tmpAccName = if (cursor.isNull(accName)) {
                                null
                            } else {
                                cursor.getString(accName)
                            }
                            val tmpAccType: AccountType?
                            val rawAccType: String?
                            rawAccType = if (cursor.isNull(accType)) {
                                null
                            } else {
                                cursor.getString(accType)
                            }
                            // The account type text is converted by EnumConverters, which receives
                            // null for a NULL column.
                            tmpAccType = EnumConverters.toAccountType(rawAccType)
                            val tmpActivatedAt: Date?
                            val rawActivatedAt: Long?
                            rawActivatedAt = if (cursor.isNull(activatedAt)) {
                                null
                            } else {
                                cursor.getLong(activatedAt)
                            }
                            // Dates are stored as Long and converted by DateConverter.toDate. The
                            // same applies to createdAt, settlementPeriod and the cashback payout
                            // date.
                            tmpActivatedAt = DateConverter.toDate(rawActivatedAt)
                            val tmpBankBic: String?
                            tmpBankBic = if (cursor.isNull(bankBic)) {
                                null
                            } else {
                                cursor.getString(bankBic)
                            }
                            val tmpBankInn: String?
                            tmpBankInn = if (cursor.isNull(bankInn)) {
                                null
                            } else {
                                cursor.getString(bankInn)
                            }
                            val tmpBankKpp: String?
                            tmpBankKpp = if (cursor.isNull(bankKpp)) {
                                null
                            } else {
                                cursor.getString(bankKpp)
                            }
                            val tmpBankKs: String?
                            tmpBankKs = if (cursor.isNull(bankKs)) {
                                null
                            } else {
                                cursor.getString(bankKs)
                            }
                            val tmpBankName: String?
                            tmpBankName = if (cursor.isNull(bankName)) {
                                null
                            } else {
                                cursor.getString(bankName)
                            }
                            val tmpCreatedAt: Date?
                            val rawCreatedAt: Long?
                            rawCreatedAt = if (cursor.isNull(createdAt)) {
                                null
                            } else {
                                cursor.getLong(createdAt)
                            }
                            tmpCreatedAt = DateConverter.toDate(rawCreatedAt)
                            val tmpCurrency: String?
                            tmpCurrency = if (cursor.isNull(currency)) {
                                null
                            } else {
                                cursor.getString(currency)
                            }
                            val tmpCurrencySign: String?
                            tmpCurrencySign = if (cursor.isNull(currencySign)) {
                                null
                            } else {
                                cursor.getString(currencySign)
                            }
                            // dailyLimit, remainingDailyLimit and saldo are all read with
                            // getDouble.
                            val tmpDailyLimit: Double?
                            val rawDailyLimit: Double?
                            rawDailyLimit = if (cursor.isNull(dailyLimit)) {
                                null
                            } else {
                                cursor.getDouble(dailyLimit)
                            }
                            tmpDailyLimit = rawDailyLimit
                            val tmpDisplayedIcon: String?
                            val rawDisplayedIcon: String?
                            rawDisplayedIcon = if (cursor.isNull(displayedIcon)) {
                                null
                            } else {
                                cursor.getString(displayedIcon)
                            }
                            tmpDisplayedIcon = rawDisplayedIcon
                            val tmpName: String?
                            tmpName = if (cursor.isNull(name)) {
                                null
                            } else {
                                cursor.getString(name)
                            }
                            val tmpRemainingDailyLimit: Double?
                            val rawRemainingDailyLimit: Double?
                            rawRemainingDailyLimit = if (cursor.isNull(remainingDailyLimit)) {
                                null
                            } else {
                                cursor.getDouble(remainingDailyLimit)
                            }
                            tmpRemainingDailyLimit = rawRemainingDailyLimit
                            val tmpSaldo: Double?
                            val rawSaldo: Double?
                            rawSaldo = if (cursor.isNull(saldo)) {
                                null
                            } else {
                                cursor.getDouble(saldo)
                            }
                            tmpSaldo = rawSaldo
                            val tmpSettlementPeriod: Date?
                            val rawSettlementPeriod: Long?
                            rawSettlementPeriod = if (cursor.isNull(settlementPeriod)) {
                                null
                            } else {
                                cursor.getLong(settlementPeriod)
                            }
                            tmpSettlementPeriod = DateConverter.toDate(rawSettlementPeriod)
                            val tmpStatus: BankAccountStatus?
                            val rawStatus: String?
                            rawStatus = if (cursor.isNull(status)) {
                                null
                            } else {
                                cursor.getString(status)
                            }
                            // The status goes through BankAccountStatus.fromValue rather than
                            // valueOf, and receives null when the column is NULL.
                            tmpStatus = BankAccountStatus.fromValue(
                                rawStatus
                            )
                            val tmpAddress: String?
                            val rawAddress: String?
                            rawAddress = if (cursor.isNull(address)) {
                                null
                            } else {
                                cursor.getString(address)
                            }
                            tmpAddress = rawAddress
                            val tmpBeneficiaryCustomer: String?
                            val rawBeneficiaryCustomer: String?
                            rawBeneficiaryCustomer = if (cursor.isNull(beneficiaryCustomer)) {
                                null
                            } else {
                                cursor.getString(beneficiaryCustomer)
                            }
                            tmpBeneficiaryCustomer = rawBeneficiaryCustomer
                            val tmpBeneficiaryInstitution: String?
                            val rawBeneficiaryInstitution: String?
                            rawBeneficiaryInstitution = if (cursor.isNull(beneficiaryInstitution)) {
                                null
                            } else {
                                cursor.getString(beneficiaryInstitution)
                            }
                            tmpBeneficiaryInstitution = rawBeneficiaryInstitution
                            val tmpBeneficiaryBankAddress: String?
                            val rawBeneficiaryBankAddress: String?
                            rawBeneficiaryBankAddress = if (cursor.isNull(beneficiaryBankAddress)) {
                                null
                            } else {
                                cursor.getString(beneficiaryBankAddress)
                            }
                            tmpBeneficiaryBankAddress = rawBeneficiaryBankAddress
                            val tmpSwift: String?
                            val rawSwift: String?
                            rawSwift = if (cursor.isNull(swift)) {
                                null
                            } else {
                                cursor.getString(swift)
                            }
                            tmpSwift = rawSwift
                            val tmpCorrespondentBanks: List<CorrespondentBank>?
                            val rawCorrespondentBanks: String?
                            rawCorrespondentBanks = if (cursor.isNull(correspondentBanks)) {
                                null
                            } else {
                                cursor.getString(correspondentBanks)
                            }
                            // correspondentBanks is stored as one text value and decoded into a
                            // list by the DAO's converter.
                            tmpCorrespondentBanks = dao.getConverters().toCorrespondentBanks(rawCorrespondentBanks)
                            // The card is null only when all fourteen card and card design columns
                            // are NULL. If any one of them has a value, a CardDetails is built and
                            // its other fields stay null. For example, a row with only
                            // card_panTail set yields a card with that tail, null cashback, null
                            // status and no design.
                            val tmpCard: CardDetails?
                            if (cursor.isNull(cardCashback) && cursor.isNull(cardPanTail) && cursor.isNull(
                                    cardStatus
                                ) && cursor.isNull(cardCashbackPayoutDate) && cursor.isNull(
                                    cardPlasticStatus
                                ) && cursor.isNull(cardXPayEnabled) && cursor.isNull(cardPlasticAvailable) && cursor.isNull(
                                    cardWallets
                                ) && cursor.isNull(cardDesignBack) && cursor.isNull(cardDesignFront) && cursor.isNull(
                                    cardDesignName
                                ) && cursor.isNull(cardDesignPaySystem) && cursor.isNull(
                                    cardDesignRequisitesColor
                                ) && cursor.isNull(cardDesignRequisitesPosition)
                            ) {
                                // With no card columns set, the account carries no card at all
                                // rather than an empty CardDetails.
                                tmpCard = null
                            } else {
                                val tmpCashback: Int?
                                val rawCashback: Int?
                                rawCashback = if (cursor.isNull(cardCashback)) {
                                    null
                                } else {
                                    // Cashback is read as Long and narrowed with toInt, which
                                    // keeps the low 32 bits. So 150 stays 150, and a stored
                                    // 4294967446 would also become 150.
                                    cursor.getLong(cardCashback)
                                        .toInt()
                                }
                                tmpCashback = rawCashback
                                val tmpPanTail: String?
                                val rawPanTail: String?
                                rawPanTail = if (cursor.isNull(cardPanTail)) {
                                    null
                                } else {
                                    cursor.getString(cardPanTail)
                                }
                                tmpPanTail = rawPanTail
                                val tmpCardStatus: CardStatus?
                                val rawCardStatus: String?
                                rawCardStatus = if (cursor.isNull(cardStatus)) {
                                    null
                                } else {
                                    cursor.getString(cardStatus)
                                }
                                // Card status and plastic status are decoded by their own
                                // fromValue functions, each receiving null for a NULL column.
                                tmpCardStatus = CardStatus.fromValue(
                                    rawCardStatus
                                )
                                val tmpCashbackPayoutDate: Date?
                                val rawCashbackPayoutDate: Long?
                                rawCashbackPayoutDate = if (cursor.isNull(cardCashbackPayoutDate)) {
                                    null
                                } else {
                                    cursor.getLong(cardCashbackPayoutDate)
                                }
                                tmpCashbackPayoutDate = DateConverter.toDate(rawCashbackPayoutDate)
                                val tmpPlasticStatus: PlasticStatus?
                                val rawPlasticStatus: String?
                                rawPlasticStatus = if (cursor.isNull(cardPlasticStatus)) {
                                    null
                                } else {
                                    cursor.getString(cardPlasticStatus)
                                }
                                tmpPlasticStatus = PlasticStatus.fromValue(
                                    rawPlasticStatus
                                )
                                val tmpXPayEnabled: Boolean?
                                val rawXPayEnabled: Int?
                                rawXPayEnabled = if (cursor.isNull(cardXPayEnabled)) {
                                    null
                                } else {
                                    cursor.getLong(cardXPayEnabled)
                                        .toInt()
                                }
                                // The two card flags keep three states: NULL gives null, 0 gives
                                // false and any other integer gives true.
                                tmpXPayEnabled = rawXPayEnabled?.let {
                                    it != 0
                                }
                                val tmpPlasticAvailable: Boolean?
                                val rawPlasticAvailable: Int?
                                rawPlasticAvailable = if (cursor.isNull(cardPlasticAvailable)) {
                                    null
                                } else {
                                    cursor.getLong(cardPlasticAvailable)
                                        .toInt()
                                }
                                tmpPlasticAvailable = rawPlasticAvailable?.let {
                                    it != 0
                                }
                                val tmpWallets: List<Wallet>?
                                val rawWallets: String?
                                rawWallets = if (cursor.isNull(cardWallets)) {
                                    null
                                } else {
                                    cursor.getString(cardWallets)
                                }
                                // Wallets are stored as text and decoded by the DAO's converter.
                                tmpWallets = dao.getConverters().toWallets(rawWallets)
                                // The design is built only when at least one of its six columns
                                // has a value, so a card can have a null design. A set design
                                // column also counts in the card test above, so it always produces
                                // a card as well.
                                val tmpDesign: Design?
                                if (cursor.isNull(cardDesignBack) && cursor.isNull(
                                        cardDesignFront
                                    ) && cursor.isNull(cardDesignName) && cursor.isNull(
                                        cardDesignPaySystem
                                    ) && cursor.isNull(
                                        cardDesignRequisitesColor
                                    ) && cursor.isNull(cardDesignRequisitesPosition)
                                ) {
                                    // With no design columns set, the card keeps a null design.
                                    tmpDesign = null
                                } else {
                                    val tmpBack: String?
                                    val rawBack: String?
                                    rawBack = if (cursor.isNull(cardDesignBack)) {
                                        null
                                    } else {
                                        cursor.getString(cardDesignBack)
                                    }
                                    tmpBack = rawBack
                                    val tmpFront: String?
                                    val rawFront: String?
                                    rawFront = if (cursor.isNull(cardDesignFront)) {
                                        null
                                    } else {
                                        cursor.getString(cardDesignFront)
                                    }
                                    tmpFront = rawFront
                                    val tmpDesignName: String?
                                    val rawDesignName: String?
                                    rawDesignName = if (cursor.isNull(cardDesignName)) {
                                        null
                                    } else {
                                        cursor.getString(cardDesignName)
                                    }
                                    tmpDesignName = rawDesignName
                                    val tmpPaySystem: PaymentSystem?
                                    val rawPaySystem: String?
                                    rawPaySystem = if (cursor.isNull(
                                            cardDesignPaySystem
                                        )
                                    ) {
                                        null
                                    } else {
                                        cursor.getString(
                                            cardDesignPaySystem
                                        )
                                    }
                                    // The payment system name goes through
                                    // EnumConverters.toPaymentSystem, which receives null for a
                                    // NULL column.
                                    tmpPaySystem = EnumConverters.toPaymentSystem(
                                        rawPaySystem
                                    )
                                    val tmpRequisitesColor: String?
                                    val rawRequisitesColor: String?
                                    rawRequisitesColor =
                                        if (cursor.isNull(cardDesignRequisitesColor)) {
                                            null
                                        } else {
                                            cursor.getString(
                                                cardDesignRequisitesColor
                                            )
                                        }
                                    tmpRequisitesColor = rawRequisitesColor
                                    val tmpRequisitesPosition: String?
                                    val rawRequisitesPosition: String?
                                    rawRequisitesPosition =
                                        if (cursor.isNull(cardDesignRequisitesPosition)) {
                                            null
                                        } else {
                                            cursor.getString(
                                                cardDesignRequisitesPosition
                                            )
                                        }
                                    tmpRequisitesPosition = rawRequisitesPosition
                                    // The arguments follow the Design constructor's order: back,
                                    // front, name, pay system, requisites colour, requisites
                                    // position.
                                    tmpDesign = Design(
                                        tmpBack, tmpFront,
                                        tmpDesignName, tmpPaySystem, tmpRequisitesColor, tmpRequisitesPosition
                                    )
                                }
                                // The arguments follow the CardDetails constructor's order. In it
                                // the design sits between the xPay flag and plastic availability,
                                // not at the end.
                                tmpCard = CardDetails(
                                    tmpCashback, tmpPanTail, tmpCardStatus,
                                    tmpCashbackPayoutDate, tmpPlasticStatus, tmpXPayEnabled, tmpDesign,
                                    tmpPlasticAvailable, tmpWallets
                                )
                            }
                            // Currency requisites are null only when the version and all six data
                            // columns are NULL. With only the version set, a CurrencyRequisites is
                            // built with null data. With any data column set, the data is built
                            // too.
                            val tmpCurrencyRequisites: CurrencyRequisites?
                            if (cursor.isNull(currencyRequisitesVersion) && cursor.isNull(
                                    currencyRequisitesDataAccountNumber
                                ) && cursor.isNull(
                                    currencyRequisitesDataAdditionalText
                                ) && cursor.isNull(
                                    currencyRequisitesDataBankName
                                ) && cursor.isNull(
                                    currencyRequisitesDataDefaultInformation
                                ) && cursor.isNull(
                                    currencyRequisitesDataIfsc
                                ) && cursor.isNull(
                                    currencyRequisitesDataVostroAccountNumber
                                )
                            ) {
                                // With no requisites columns set, the account carries null
                                // requisites.
                                tmpCurrencyRequisites = null
                            } else {
                                val tmpVersion: Int?
                                val rawVersion: Int?
                                rawVersion = if (cursor.isNull(currencyRequisitesVersion)) {
                                    null
                                } else {
                                    // The version is narrowed from Long to Int with toInt.
                                    cursor.getLong(
                                        currencyRequisitesVersion
                                    ).toInt()
                                }
                                tmpVersion = rawVersion
                                // The data is tested on its six columns alone, so the version
                                // plays no part in whether data exists.
                                val tmpData: CurrencyRequisites.Data?
                                if (cursor.isNull(currencyRequisitesDataAccountNumber) && cursor.isNull(
                                        currencyRequisitesDataAdditionalText
                                    ) && cursor.isNull(
                                        currencyRequisitesDataBankName
                                    ) && cursor.isNull(
                                        currencyRequisitesDataDefaultInformation
                                    ) && cursor.isNull(
                                        currencyRequisitesDataIfsc
                                    ) && cursor.isNull(
                                        currencyRequisitesDataVostroAccountNumber
                                    )
                                ) {
                                    // Only the version is set here: the requisites exist, but with
                                    // null data.
                                    tmpData = null
                                } else {
                                    val tmpAccountNumber: String?
                                    val rawAccountNumber: String?
                                    rawAccountNumber =
                                        if (cursor.isNull(currencyRequisitesDataAccountNumber)) {
                                            null
                                        } else {
                                            cursor.getString(
                                                currencyRequisitesDataAccountNumber
                                            )
                                        }
                                    tmpAccountNumber = rawAccountNumber
                                    val tmpAdditionalText: String?
                                    val rawAdditionalText: String?
                                    rawAdditionalText =
                                        if (cursor.isNull(currencyRequisitesDataAdditionalText)) {
                                            null
                                        } else {
                                            cursor.getString(
                                                currencyRequisitesDataAdditionalText
                                            )
                                        }
                                    tmpAdditionalText = rawAdditionalText
                                    val tmpDataBankName: String?
                                    val rawDataBankName: String?
                                    rawDataBankName =
                                        if (cursor.isNull(currencyRequisitesDataBankName)) {
                                            null
                                        } else {
                                            cursor.getString(
                                                currencyRequisitesDataBankName
                                            )
                                        }
                                    tmpDataBankName = rawDataBankName
                                    val tmpDefaultInformation: String?
                                    val rawDefaultInformation: String?
                                    rawDefaultInformation =
                                        if (cursor.isNull(currencyRequisitesDataDefaultInformation)) {
                                            null
                                        } else {
                                            cursor.getString(
                                                currencyRequisitesDataDefaultInformation
                                            )
                                        }
                                    tmpDefaultInformation = rawDefaultInformation
                                    val tmpIfsc: String?
                                    val rawIfsc: String?
                                    rawIfsc =
                                        if (cursor.isNull(currencyRequisitesDataIfsc)) {
                                            null
                                        } else {
                                            cursor.getString(
                                                currencyRequisitesDataIfsc
                                            )
                                        }
                                    tmpIfsc = rawIfsc
                                    val tmpVostroAccountNumber: String?
                                    val rawVostroAccountNumber: String?
                                    rawVostroAccountNumber =
                                        if (cursor.isNull(currencyRequisitesDataVostroAccountNumber)) {
                                            null
                                        } else {
                                            cursor.getString(
                                                currencyRequisitesDataVostroAccountNumber
                                            )
                                        }
                                    tmpVostroAccountNumber = rawVostroAccountNumber
                                    // The data fields are passed in this order: account number,
                                    // additional text, bank name, default information, IFSC,
                                    // vostro account number.
                                    tmpData = CurrencyRequisites.Data(
                                        tmpAccountNumber, tmpAdditionalText, tmpDataBankName,
                                        tmpDefaultInformation, tmpIfsc, tmpVostroAccountNumber
                                    )
                                }
                                // The data comes before the version in this constructor, the
                                // reverse of the order in which the columns were read.
                                tmpCurrencyRequisites = CurrencyRequisites(
                                    tmpData,
                                    tmpVersion
                                )
                            }
                            // The account is built in the constructor's order. In that order the
                            // card sits between the bank name and createdAt, and the currency
                            // requisites come last.
                            add(
                                BankAccount(
                                    tmpId, tmpAccNumber, tmpAccName,
                                    tmpAccType, tmpActivatedAt, tmpBankBic, tmpBankInn, tmpBankKpp, tmpBankKs,
                                    tmpBankName, tmpCard, tmpCreatedAt,
                                    tmpCurrency, tmpCurrencySign, tmpDailyLimit, tmpDisplayedIcon, tmpName,
                                    tmpRemainingDailyLimit, tmpSaldo,
                                    tmpSettlementPeriod, tmpStatus, tmpAddress, tmpBeneficiaryCustomer,
                                    tmpBeneficiaryInstitution, tmpBeneficiaryBankAddress, tmpSwift,
                                    tmpCorrespondentBanks, tmpCurrencyRequisites
                                )
                            )
                        }
                    }
                }
            }

            // Searching addresses for a new text: the previous search job, if there is one, is
            // cancelled before a new AddressSearchTask is launched with this text. For two texts
            // passed in turn, the search for the first is cancelled when the second arrives, so
            // searchJob holds at most one job started here.
            10 -> {
                val fragment = receiver as AddressSelectionFragment
                val value = value as String

                val presenter: AddressSelectionPresenter = fragment.presenter
                // cancel is reached through a safe call, so the first search, which has no earlier
                // job, cancels nothing.
                presenter.searchJob?.cancel(null)
                // The new job is stored as soon as launch returns, so the next call through this
                // branch can cancel it.
                presenter.searchJob = CoroutineBuilders.launch(
                    presenter.scope, null, null, AddressSearchTask(presenter, value, null), 3
                )
                return Unit
            }

            // Passing a paged list on: the PagedList goes unchanged to the paging callback's
            // accept.
            11 -> {
                val pagingCallback = receiver as PagingCallback
                val callback = value as PagedList<*>

                pagingCallback.accept(callback)
                return Unit
            }

            // Choosing a recent wallet: an item that is already selected is ignored. For an
            // unselected item, the address is stored in the presenter first, because
            // showWalletAddress is passed presenter.walletAddress. The recent list is then hidden,
            // and updateWallets runs last.
            12 -> {
                val fragment = receiver as RecentWalletsFragment
                val it = value as ItemModel

                val presenter: RecentWalletsPresenter = fragment.presenter
                // When isSelected is true nothing happens at all, so choosing a selected item
                // again does not reload the wallets.
                if (!it.isSelected) {
                    presenter.walletAddress = it.address
                    presenter.getViewState().hideRecentWallets()
                    presenter.getViewState().showWalletAddress(presenter.walletAddress)
                    presenter.updateWallets()
                }
                return Unit
            }

            // Back from the crypto operation screen: only navigateUp is called.
            13 -> {
                val fragment = receiver as CryptoOperationFragment
                val it = value as View

                fragment.navigateUp()
                return Unit
            }

            // Picking an address suggestion: a partial address is not confirmed. Instead it is put
            // back in the search field with a trailing space and focused, so "Main St" becomes
            // "Main St ". A complete address is reported to analytics and then confirmed by
            // AddressConfirmTask on the presenter scope.
            14 -> {
                val fragment = receiver as SearchAddressFragment
                val it = value as Address

                val address = it.text
                // isPartial alone decides between continuing the search and confirming the
                // address.
                if (it.isPartial) {
                    fragment.toolbar?.setSearchText("$address ")
                    fragment.toolbar?.requestSearchFocus()
                } else {
                    val presenter: SearchAddressPresenter = fragment.presenter
                    val tracker = presenter.analytics.reporter.tracker
                    // The params are set before track is called, so the tracked event carries the
                    // confirmed address under appointment_address.
                    val event: AnalyticsEvent =
                        AnalyticsEvent.Common.Named("ORS.appointment.address.confirmed")
                    event.params = Collections.singletonMap("appointment_address", address)
                    tracker.track(event)
                    // The confirm task receives the whole Address, not just its text, and its job
                    // is not kept.
                    CoroutineBuilders.launch(
                        presenter.scope, null, null, AddressConfirmTask(presenter, it, null), 3
                    )
                }
                return Unit
            }

            // Back from the between-accounts screen: only navigateUp is called.
            15 -> {
                val fragment = receiver as BetweenAccountsFragment
                val it = value as View

                fragment.navigateUp()
                return Unit
            }

            // Choosing an income type code: if the chosen item equals the stored one, the state is
            // left untouched. Otherwise the code is replaced and the clear flag is recomputed. The
            // view is closed in both cases.
            16 -> {
                val fragment = receiver as IncomeTypeCodeFragment
                val item = value as ValidationData.Requisites.IncomeTypeCode

                val presenter: IncomeTypeCodePresenter = fragment.presenter
                // needToClear is written to state only when the item differs. It stays false
                // otherwise and is never used.
                var needToClear = false

                val updateFn = presenter.stateProvider

                // The provider is called once, and its result is both read and written below, so
                // the same model object receives the update.
                var updateModel = updateFn()
                val oldData = updateModel.value
                // Equality here is on the whole item. Two items with the same code but different
                // other fields still count as a change and go on to the flag test.
                if (item != oldData.details.incomeTypeCode) {
                    val old = updateModel.value.details
                    // Once raised the flag stays; otherwise it is raised when the code changes
                    if (!updateModel.value.details.needClearIncomeTypeCode) {
                        val income = updateModel.value.details.incomeTypeCode
                        // This compares by code only: a stored null against a non-null chosen code
                        // gives true, and the same code gives false. For example, stored code A
                        // and a chosen item with code A but other fields changed writes the new
                        // item with the flag false.
                        needToClear = income?.code != item.code
                    } else {
                        needToClear = true
                    }

                    // The state is replaced with copies of the model and its details. Only
                    // needClearIncomeTypeCode and incomeTypeCode change, and every other field
                    // keeps its old value.
                    updateModel.value = oldData.copy(
                        details = old.copy(
                            needClearIncomeTypeCode = needToClear,
                            incomeTypeCode = item
                        )
                    )
                }
                // close runs whether or not the state changed.
                presenter.getViewState().close()
                return Unit
            }

            // A loaded document: the view is told to open it and then to hide progress. The second
            // call uses a safe call, so it is skipped when getViewState returns null.
            17 -> {
                val presenter = receiver as DirectBankControlPresenter
                val it = value as DocData

                presenter.getViewState().openDocument(it)
                presenter.getViewState()?.showProgress(false)
                return Unit
            }

            // Toggling the employee's QR access: the Boolean goes to updateAccess as
            // isQRKassaAllowed. A null argument would throw on the cast.
            18 -> {
                val fragment = receiver as EmployeeFragment
                val item = value as Boolean

                val presenter: EmployeePresenter = fragment.presenter
                presenter.updateAccess(
                    isQRKassaAllowed = item
                )
                return Unit
            }

            // Back from the promo code screen: only navigateUp is called.
            19 -> {
                val fragment = receiver as PromoCodeFragment
                val it = value as View

                fragment.navigateUp()
                return Unit
            }

            // A payment detail is chosen. Without bank details, the detail is not stored; only the
            // account number of the presenter's account is shown, and only when both the account
            // and its number are non-null. With bank details, the detail is stored,
            // onDetailChanged is called, and refresh gets true and the bank details id.
            20 -> {
                val fragment = receiver as SbpPaymentFragment
                val v = value as Detail

                val presenter: SbpPaymentPresenter = fragment.presenter
                val detail = v
                if (detail.getBankDetails() == null) {
                    // The account is read into a local so that the null check and its use see the
                    // same value.
                    val pt = presenter.account
                    if (pt != null) {
                        pt.getAccNumber()
                            ?.let {
                                val number = it
                                presenter.getViewState().showAccountNumber(number)
                                return@let
                            }
                    }
                } else {
                    // The detail is stored before onDetailChanged and refresh run, so both see the
                    // new detail.
                    presenter.detail = detail
                    presenter.onDetailChanged()
                    val nn = true
                    // getBankDetails is called a second time here, and its id, or null, goes to
                    // refresh.
                    val bankDetails = detail.getBankDetails()
                    presenter.refresh(
                        nn,
                        bankDetails?.id
                    )
                }
                return Unit
            }

            // Back from the inactive cash link screen: only navigateUp is called.
            21 -> {
                val fragment = receiver as InactiveCashLinkFragment
                val it = value as View

                fragment.navigateUp()
                return Unit
            }

            // Toggling a bank in the SBP pull settings: the bank is recorded in the presenter's
            // changed banks, and an analytics event describes the mark. The two parts are
            // independent. A bank without an id is not recorded but can still be reported, and a
            // bank without a name is recorded but not reported.
            22 -> {
                val fragment = receiver as SbpSettingsBankListFragment
                val bank = value as SbpBankInfo

                val presenter: SbpSettingsBankListPresenter = fragment.presenter

                // Each step of the chain is a safe call, so a null binding, a null toolbar or a
                // missing search field gives null instead of throwing.
                val editSearch: EditText? = (fragment.binding as FragmentSbpSettingsBankListBinding?)
                    ?.toolbar?.getEditSearch()
                // This is true only when the search field exists and holds text. A missing field
                // or an empty one gives false.
                val isSearchEnable = editSearch != null &&
                        !editSearch.text.isNullOrEmpty()

                val bankId = bank.id
                if (bankId != null) {
                    // The map is keyed by id, so toggling the same bank twice keeps only the
                    // latest SbpBankInfo for that id.
                    presenter.changedBanks[bankId] = bank
                }

                val bankName = bank.name
                if (bankName != null) {
                    val analyticsBankSettings = presenter.analytics
                    // A null isChecked counts as off, which gives UNSELECTED.
                    val isOn = bank.isChecked ?: false
                    val analyticsTracker = analyticsBankSettings.tracker
                    val builder: AnalyticsEvent =
                        NamedAnalyticsEvent(
                            "Profile.sbp.pull_settings.edit.marking"
                        )
                    // bankName is the smart-cast non-null name, so the event never carries a null
                    // bank name.
                    val pair0 = "bank_name" to bankName
                    val pair1 = "search_query" to isSearchEnable
                    val pair2 = "mark_type" to
                            if (isOn) ProfileSbpMarkType.SELECTED
                            else ProfileSbpMarkType.UNSELECTED
                    // The three params are put on the event before it is tracked: the bank name,
                    // whether a search query was entered, and the mark type.
                    builder.params = mapOf(pair0, pair1, pair2)
                    analyticsTracker.track(builder)
                }
                return Unit
            }

            // Choosing a bank for a me2me transfer: the bank is wrapped in ToMe2meRequest and
            // handed to navigateActionFinallyIfExists.
            23 -> {
                val fragment = receiver as FpsMe2MeBankSelectionFragment
                val it = value as Me2MeBank

                fragment.navigateActionFinallyIfExists(
                    ToMe2meRequest(
                        bank = it
                    )
                )
                return Unit
            }

            // Picking a date: the date is written into the presenter's existing selection object.
            // No other state or view is touched here.
            24 -> {
                val presenter = receiver as CalendarPresenter
                val date = value as Date

                presenter.state.selection.date = date
                return Unit
            }

            else -> {
                // This is the default for every branch value outside 0 to 24. The receiver must be
                // a NewAccountFragment, and the click only triggers navigateUp.
                val fragment = receiver as NewAccountFragment
                val it = value as View

                fragment.navigateUp()
                return Unit
            }
        }
    }
}
