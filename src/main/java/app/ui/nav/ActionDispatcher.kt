/*
 * Routes one-argument callbacks through a single class: each instance holds an integer kind and a
 * target, and invoke casts the target and its argument to the types that kind expects before
 * running the matching action. Most kinds close a screen, forward a value to a presenter or view,
 * or launch a coroutine in a presenter's scope, and then return Unit. Kinds 3 and 5 instead read
 * from a Database passed as the argument, through query and findByAccount. Those methods prepare a
 * statement, map rows to objects and close the statement in finally. Kinds 7 and 20 hand their
 * work to the main thread through a Handler.
 */
package app.ui.nav

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.bankaccount.BlockingRuleDao
import app.binding.ToolbarFormBinding
import app.binding.item.ItemViewHolder
import app.callback.CallbackAction
import app.chat.data.MessageDaoImpl
import app.concurrent.CoroutineBuilders
import app.converter.CompanyListConverters
import app.converter.EnumConverters
import app.crypto.result.Result
import app.db.Database
import app.dbutil.getColumnIndexOrThrow
import app.dispatch5.DispatchAction
import app.ui.actions.OperationItem
import app.ui.helpers.ContextUtils
import app.ui.helpers.navigateUp
import app.ui.helpers.popBackStack
import app.util.DateConverter
import chat.message.ChatMessage
import com.qualeto.android.core.analytics.CryptoIntentScenario
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.network.response.company.BlockingRule
import com.qualeto.android.data.network.response.company.BlockingRuleDetails
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionFragment
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationWebFragment
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.limits.RemoveFileCoroutine
import com.qualeto.android.feature.crypto.wallet.main.ToCryptoOperationDirections
import com.qualeto.android.feature.crypto.wallet.main.ToCreatedOperationDirections
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsFragment
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment
import com.qualeto.android.feature.crypto.withdraw.external.ExternalWalletWithdrawalFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.InvoiceCreationCoroutine
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.ToCreateInvoiceArgs
import com.qualeto.android.feature.kyc.verification.ChangeStatusToKycProcessCoroutine
import com.qualeto.android.feature.kyc.verification.VerificationFragment
import com.qualeto.android.feature.kyc.verification.VerificationFragmentArgs
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySelectionPresenter
import com.qualeto.android.presentation.presenter.services.accounting.active.PaidPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.status.StatusFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.accepting.AcceptingFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.activation.status.CardIssueActivationStatusFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.confirmation.WebCardToCardFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchFragment
import com.qualeto.android.ui.fragment.card_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.chat.image.ImagePreviewFragment
import com.qualeto.android.ui.fragment.profile.sign_in.SignInSettingsFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.description.Integration1cDescriptionFragment
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.widget.services.PaymentServiceCardView
import serial.descriptors.f_2
import ru.fendatia.cbr.core.data.model.CBRSDKState

/** Runs the callback selected by [kind] against [target]. */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds kind 5 with the account number as target, so invoke routes to findByAccount and
     * expects a Database as its argument.
     */
    constructor(accNumber: String?, dao: BlockingRuleDao) : this(5, accNumber)

    /**
     * Target and p1 are cast without checks for the selected kind, so a mismatched pair throws
     * ClassCastException. Most branches return Unit, while kinds 2, 3, 5, 23 and 25 return the
     * function's result, a ChatMessage or null, a list, a String and a Boolean. Any kind not
     * listed, including negatives and values above 27, falls to the else branch and must carry a
     * SignInSettingsFragment.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (target as ImagePreviewFragment).navigateUp()
            Unit
        }
        1 -> {
            (target as Integration1cDescriptionFragment).navigateUp()
            Unit
        }
        // Returns whatever the wrapped function returns and ignores p1.
        2 -> (target as Function0<*>).invoke()
        // The connection comes from the invoke argument, and the dao target is only used for its
        // converters.
        3 -> query(target as MessageDaoImpl, p1 as Database)
        4 -> {
            (target as CardIssueActivationStatusFragment).navigateUp()
            Unit
        }
        5 -> findByAccount(target as String?, p1 as Database)
        6 -> {
            (target as PaymentServiceCardView).onMerchantClick.invoke(p1 as Merchant)
            Unit
        }
        7 -> {
            val presenter = target as CitySelectionPresenter
            val state = p1 as DataSourceState
            // Posting defers the DispatchAction to the main looper, so the state reaches the
            // presenter only after invoke has returned, even when called on the main thread.
            Handler(Looper.getMainLooper()).post(DispatchAction(2, state, presenter))
            Unit
        }
        8 -> {
            val holder = target as ItemViewHolder
            val v = p1 as Boolean
            // The indicator gets 0 only when p1 is true and mainView's visibility is also 0. For
            // example, p1 true with mainView at 8, or p1 false, yields 8.
            holder.indicatorView.visibility = if (v && holder.mainView.visibility == 0) 0 else 8
            Unit
        }
        9 -> {
            val fragment = target as ServiceDescriptionFragment
            // p1 is the link to open. requireContext throws if the fragment is not attached.
            ContextUtils.openLink(fragment.requireContext(), p1 as String)
            Unit
        }
        10 -> {
            val fragment = target as ImexConfirmationWebFragment
            // True shows progress through the dialog helper, and false hides it.
            if (p1 as Boolean) {
                BaseMvpView.DialogHelper.showProgress(fragment, 0, 15)
            } else {
                fragment.hideProgress()
            }
            Unit
        }
        11 -> {
            val fragment = target as LimitsFragment
            val file = p1 as HiceFile
            val presenter = fragment.presenter
            // Starts the removal of the chosen file in the presenter's scope.
            CoroutineBuilders.launch(presenter.presenterScope, null, null, RemoveFileCoroutine(file, presenter, null), 3)
            Unit
        }
        12 -> {
            val fragment = target as CryptoOperationsFragment
            val item = p1 as OperationItem
            val presenter = fragment.presenter
            // The scenario is set before navigating, so the intent is already tagged as coming
            // from the feed when the next screen is chosen.
            presenter.analytics.currentIntent().scenario = CryptoIntentScenario.FEED
            val created = item.createdOperation
            // An item with no created operation opens the plain operation with a null second
            // argument. Otherwise the created-operation screen is opened.
            if (created == null) {
                presenter.viewState.navigate(ToCryptoOperationDirections(item.operation, null))
            } else {
                presenter.viewState.navigate(ToCreatedOperationDirections(created))
            }
            Unit
        }
        13 -> {
            val fragment = target as WithdrawalFragment
            val wallet = p1 as InternalWallet?
            if (wallet == null) {
                fragment.presenter.viewState.resetWallet()
            } else {
                val presenter = fragment.presenter
                // The wallet is accepted only if at least one of its networks equals the network
                // of the currency in the presenter's arguments. An empty networks list never
                // matches.
                if (wallet.networks.any { it.network == presenter.arguments.currency.network }) {
                    // The selection is stored before the view shows its name and amount.
                    presenter.selectedWallet = wallet
                    presenter.viewState.showSelectedWallet(wallet.walletName, wallet.amount)
                } else {
                    // The wallet has no network matching the selected currency
                    BaseMvpView.DialogHelper.showDialog(
                        presenter.viewState, 2132017816, 2132017817, 2132019461,
                        null, null, null, null, null, null, null,
                        CallbackAction(12, presenter), 7160
                    )
                }
            }
            Unit
        }
        14 -> {
            (target as ExternalWalletWithdrawalFragment).navigateUp()
            Unit
        }
        15 -> {
            val fragment = target as CreateInvoiceFragment
            val value = p1 as Boolean
            val presenter = fragment.presenter
            // p1 is passed unchanged to the coroutine as its Boolean flag.
            CoroutineBuilders.launch(presenter.presenterScope, null, null, InvoiceCreationCoroutine(presenter, value, null), 3)
            Unit
        }
        16 -> {
            val fragment = target as PartnersInvoicesListFragment
            val invoice = p1 as Invoice
            val presenter = fragment.presenter
            // Navigates to invoice creation with the chosen invoice, then pushes true into
            // needsRefresh.
            presenter.viewState.navigate(ToCreateInvoiceArgs(invoice))
            presenter.needsRefresh.accept(true)
            Unit
        }
        17 -> {
            val fragment = target as VerificationFragment
            val state = p1 as CBRSDKState
            // Only the Pending state has any effect, and every other CBRSDKState just returns
            // Unit.
            if (state == CBRSDKState.Pending) {
                val mode = (fragment.args.value as VerificationFragmentArgs).mode
                // The status coroutine starts only when neither the fragment's navigation args nor
                // the presenter's arguments are CRYPTO. The SDK dismissal below depends only on
                // the fragment's args.
                if (mode != Mode.CRYPTO) {
                    val presenter = fragment.presenter
                    if (presenter.arguments.mode != Mode.CRYPTO) {
                        CoroutineBuilders.launch(
                            presenter.presenterScope, null, null,
                            ChangeStatusToKycProcessCoroutine(presenter, null), 3
                        )
                    }
                    val launcher = fragment.launcher
                    // With no launcher, nothing is dismissed.
                    if (launcher != null) {
                        launcher.sdk.dismiss()
                    }
                }
            }
            Unit
        }
        18 -> {
            (target as SearchCompanyByInnFragment).popBackStack(2131363338, false)
            Unit
        }
        19 -> {
            val binding = target as ToolbarFormBinding
            // The button bar gets 0 for true and 8 for false.
            binding.buttonBar.visibility = if (p1 as Boolean) 0 else 8
            Unit
        }
        20 -> {
            val presenter = target as PaidPresenter
            val result = p1 as Result<*>
            // As with kind 7, the result is handled on the main looper after invoke returns.
            Handler(Looper.getMainLooper()).post(DispatchAction(11, result, presenter))
            Unit
        }
        21 -> {
            (target as StatusFragment).presenter.viewState.closeScreen()
            Unit
        }
        22 -> {
            (target as AcceptingFragment).navigateUp()
            Unit
        }
        23 -> {
            val descriptor = target as f_2
            val i = p1 as Int
            // Joins f[i] and g[i].i() with ": ", so i must be a valid index into both.
            descriptor.f[i] + ": " + descriptor.g[i].i()
        }
        24 -> {
            (target as WebCardToCardFragment).navigateUp()
            Unit
        }
        // Returns true when the Bundle lacks the key named by p1, and false when it has it.
        25 -> !(target as Bundle).containsKey(p1 as String)
        26 -> {
            (target as FpsMe2MeBankSearchFragment).navigateUp()
            Unit
        }
        27 -> {
            (target as RequisitesFragment).navigateUp()
            Unit
        }
        else -> {
            (target as SignInSettingsFragment).navigateUp()
            Unit
        }
    }

    /**
     * Loads the oldest chat message that is unread, unseen and not from the client, or null when
     * no row matches.
     */
    private fun query(dao: MessageDaoImpl, connection: Database): ChatMessage? {
        // LIMIT 1 gives at most one row, so step is called once. In SQL, NULL != 1 is not true, so
        // rows whose seen is NULL are skipped along with those where it is 1.
        val statement = connection.prepare(
            "SELECT * FROM messages WHERE isMarkAsRead = 0 AND seen != 1 AND fromClient = 0 ORDER BY createdAt ASC LIMIT 1"
        )
        // The finally block closes the statement on every path, including when a column lookup or
        // a conversion throws.
        try {
            // Each lookup throws if the result has no such column, before any row is read.
            val idIndex = statement.getColumnIndexOrThrow("id")
            val messageIdIndex = statement.getColumnIndexOrThrow("messageId")
            val createdAtIndex = statement.getColumnIndexOrThrow("createdAt")
            val fileIdsIndex = statement.getColumnIndexOrThrow("fileIDs")
            val dbFileIdsIndex = statement.getColumnIndexOrThrow("dbFileIDs")
            val fromClientIndex = statement.getColumnIndexOrThrow("fromClient")
            val seenIndex = statement.getColumnIndexOrThrow("seen")
            val suggestionsIndex = statement.getColumnIndexOrThrow("suggestions")
            val textIndex = statement.getColumnIndexOrThrow("text")
            val updatedAtIndex = statement.getColumnIndexOrThrow("updatedAt")
            val statusIndex = statement.getColumnIndexOrThrow("status")
            val isMarkAsReadIndex = statement.getColumnIndexOrThrow("isMarkAsRead")
            val hasRatingIndex = statement.getColumnIndexOrThrow("hasRating")
            val waitingMessageIndex = statement.getColumnIndexOrThrow("waitingMessage")
            val managerIdIndex = statement.getColumnIndexOrThrow("managerId")
            val managerNameIndex = statement.getColumnIndexOrThrow("managerName")
            val managerImageIndex = statement.getColumnIndexOrThrow("managerImage")
            val message: ChatMessage?
            if (statement.step()) {
                message = ChatMessage()
                message.id = statement.getLong(idIndex)
                // SQLite returns 0 when a NULL column is read as a long, so isNull is checked
                // first to keep null distinct from 0.
                message.messageId = if (statement.isNull(messageIdIndex)) null else statement.getLong(messageIdIndex)
                // A NULL timestamp is passed to DateConverter as null.
                message.createdAt = DateConverter.fromTimestamp(
                    if (statement.isNull(createdAtIndex)) null else statement.getLong(createdAtIndex)
                )
                val fileIds = if (statement.isNull(fileIdsIndex)) null else statement.getText(fileIdsIndex)
                dao.converters()
                // fileIDs and dbFileIDs are stored as text and parsed by the list converters.
                message.fileIds = CompanyListConverters.toFileIds(fileIds)
                val dbFileIds = if (statement.isNull(dbFileIdsIndex)) null else statement.getText(dbFileIdsIndex)
                dao.converters()
                message.dbFileIds = CompanyListConverters.toDbFileIds(dbFileIds)
                val fromClient: Int? = if (statement.isNull(fromClientIndex)) null else statement.getLong(fromClientIndex).toInt()
                // Any nonzero integer maps to true, so 1 or 2 gives true and 0 gives false, and
                // NULL stays null. The WHERE clause requires fromClient = 0, so the result here is
                // false.
                message.fromClient = if (fromClient != null) fromClient != 0 else null
                val seen: Int? = if (statement.isNull(seenIndex)) null else statement.getLong(seenIndex).toInt()
                message.seen = if (seen != null) seen != 0 else null
                val suggestions = if (statement.isNull(suggestionsIndex)) null else statement.getText(suggestionsIndex)
                message.suggestions = dao.converters().toSuggestions(suggestions)
                message.text = if (statement.isNull(textIndex)) null else statement.getText(textIndex)
                message.updatedAt = DateConverter.fromTimestamp(
                    if (statement.isNull(updatedAtIndex)) null else statement.getLong(updatedAtIndex)
                )
                // valueOf throws IllegalArgumentException for text that is not the name of a
                // MessageStatus constant.
                message.status = MessageStatus.valueOf(statement.getText(statusIndex))
                // The WHERE clause requires isMarkAsRead = 0, so this is false for any row
                // returned.
                message.isMarkAsRead = statement.getLong(isMarkAsReadIndex).toInt() != 0
                message.hasRating = statement.getLong(hasRatingIndex).toInt() != 0
                message.waitingMessage = if (statement.isNull(waitingMessageIndex)) null else statement.getText(waitingMessageIndex)
                message.managerId = if (statement.isNull(managerIdIndex)) null else statement.getText(managerIdIndex)
                message.managerName = if (statement.isNull(managerNameIndex)) null else statement.getText(managerNameIndex)
                message.managerImage = if (statement.isNull(managerImageIndex)) null else statement.getText(managerImageIndex)
            } else {
                message = null
            }
            return message
        } finally {
            statement.close()
        }
    }

    /**
     * Returns every BlockingRule row for the account in the order step yields them, or an empty
     * list when none match.
     */
    private fun findByAccount(accNumber: String?, connection: Database): ArrayList<BlockingRule> {
        val statement = connection.prepare("SELECT * FROM BlockingRule WHERE accNumber = ?")
        try {
            // A null account binds SQL NULL, and accNumber = NULL is never true in SQL, so a null
            // argument yields an empty list.
            if (accNumber == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, accNumber)
            }
            val idIndex = statement.getColumnIndexOrThrow("id")
            val accTypeIndex = statement.getColumnIndexOrThrow("accType")
            val accNumberIndex = statement.getColumnIndexOrThrow("accNumber")
            val blockingTypeIndex = statement.getColumnIndexOrThrow("blockingType")
            val subTypeIndex = statement.getColumnIndexOrThrow("details_subType")
            val dailyLimitIndex = statement.getColumnIndexOrThrow("details_dailyLimit")
            val remainingDailyLimitIndex = statement.getColumnIndexOrThrow("details_remainingDailyLimit")
            val blockSumIndex = statement.getColumnIndexOrThrow("details_blockSum")
            val holdSumIndex = statement.getColumnIndexOrThrow("details_holdSum")
            val result = ArrayList<BlockingRule>()
            while (statement.step()) {
                // id is read as a long and converted to Int, and a NULL id stays null.
                val id: Int? = if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt()
                val accType = EnumConverters.toAccountType(
                    if (statement.isNull(accTypeIndex)) null else statement.getText(accTypeIndex)
                )
                val number = if (statement.isNull(accNumberIndex)) null else statement.getText(accNumberIndex)
                val blockingType = EnumConverters.toBlockingType(
                    if (statement.isNull(blockingTypeIndex)) null else statement.getText(blockingTypeIndex)
                )
                // details is null only when all five details_ columns are NULL. If any one holds a
                // value, an object is built with the rest as null. For example, a row with only
                // details_holdSum = 10.0 gives holdSum 10.0, null for the other amounts, and
                // subType converted from null.
                val details: BlockingRuleDetails?
                if (statement.isNull(subTypeIndex) && statement.isNull(dailyLimitIndex) &&
                    statement.isNull(remainingDailyLimitIndex) && statement.isNull(blockSumIndex) &&
                    statement.isNull(holdSumIndex)
                ) {
                    details = null
                } else {
                    val subType = EnumConverters.toBlockingSubType(
                        if (statement.isNull(subTypeIndex)) null else statement.getText(subTypeIndex)
                    )
                    val dailyLimit: Double? = if (statement.isNull(dailyLimitIndex)) null else statement.getDouble(dailyLimitIndex)
                    val remainingDailyLimit: Double? =
                        if (statement.isNull(remainingDailyLimitIndex)) null else statement.getDouble(remainingDailyLimitIndex)
                    val blockSum: Double? = if (statement.isNull(blockSumIndex)) null else statement.getDouble(blockSumIndex)
                    val holdSum: Double? = if (statement.isNull(holdSumIndex)) null else statement.getDouble(holdSumIndex)
                    details = BlockingRuleDetails(subType, dailyLimit, remainingDailyLimit, blockSum, holdSum)
                }
                // Each row adds one rule to the result.
                result.add(BlockingRule(id, accType, number, blockingType, details))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
