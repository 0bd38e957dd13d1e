/*
 * Implements one function object whose behaviour is chosen by the integer kind given at
 * construction; target and argument hold what that branch needs and are cast back to concrete
 * types inside invoke. Most branches bind a list row held by a DelegateViewHolder or react to a
 * value from a fragment's input, then return Unit. Branch 6 instead queries an SQLiteConnection
 * and returns a list of BlockingRule objects. Click listeners set here are ViewCallbackAction,
 * ItemClickAction or LinkItemClickAction instances built with their own kind numbers, so each kind
 * must match the casts in the branch it reaches. A kind built with the wrong target or argument
 * types fails with ClassCastException when invoked, not when constructed.
 */
package app.ui.adapter

import android.text.method.LinkMovementMethod
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import bindactions.BindItemAction
import app.bankaccount.BlockingRuleDao as BlockingRuleDao_Impl
import app.card.design.CardDesignHandler
import clickactions.ItemClickAction
import app.bank.Code
import com.qualeto.android.R
import com.qualeto.android.data.network.response.company.BlockingRule
import com.qualeto.android.data.network.response.company.BlockingRuleDetails
import com.qualeto.android.data.network.response.company.BlockingType
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.domain.entity.services.peltaria.MainReceivePayments
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment
import com.qualeto.android.ui.fragment.card_payment.by_card_number.PaymentByCardNumberFragment
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import app.converter.EnumConverters
import databinding.FragmentCreatePasswordBinding
import databinding.ItemCodeBinding
import app.ui.store.DelegateViewHolder
import app.model.Currency2 as DecimalFormatOptions
import app.format.AppHelper.Companion.dpToPx
import app.format.AppHelper
import app.dispatch2.DispatchingLambda
import itemcallbacks.ItemSelectCallback
import kotlinx.coroutines.launch
import app.dispatch5.CallbackAdapter
import links.LinkItem
import links.LinkItemClickAction
import linksbinding.ItemLinkBinding
import listcallbacks.ItemActionCallback
import app.feature.navargs.DispatchConsumer
import pagercallbacks.PageSelectedAction
import com.qualeto.android.ui.fragment.auth.create_password.BaseCreatePasswordFragment
import productbinding.FragmentProductBinding
import binding.ItemProductBinding
import qringbinding.ItemPaymentServicesBinding
import app.net.progress.DispatchFunction2
import app.advisor.QualityObject
import app.dispatch.ActionLambda
import app.ui.binding2.ExchangeRatePage
import requisitesbinding.ItemRecentRequisitesBinding
import requisiteslist.RecipientClickHandler
import requisitesmodel.RecentRequisites
import app.callbacks.ViewActionHandler
import app.ui.helpers.showSnackbar
import viewextensions.withLabel
import walletbinding.FragmentAddWalletBinding
import databinding.ItemCoinBinding
import walletvalidation.WalletSymbolValidator

/** One-argument callback shared by several screens; [kind] selects the action. */
class ViewBindingAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Shortcut for kind 3: the holder becomes target and the handler becomes argument, the order
     * in which branch 3 casts them.
     */
    constructor(handler: ActionLambda, holder: DelegateViewHolder<*, *>) : this(3, holder, handler)
    /**
     * Shortcut for kind 6. The dao parameter is accepted but not stored, so only the account type
     * and blocking type reach the query branch.
     */
    constructor(dao: BlockingRuleDao_Impl, type: AccountType, blockingType: BlockingType?) : this(6, type, blockingType)

    /**
     * Branches 0, 1, 4, 8, 13 and 14 never read value, so they can be invoked with null. The other
     * branches cast value to the type they need.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val holder = target as DelegateViewHolder<*, *>
            val onItemClick = argument as DispatchingLambda
            with(holder.binding as ItemProductBinding) {
                itemList.apply {
                    title = (holder.item as Invoice.Product).name
                    // A null VAT and any VAT whose toInt() is 0 both take the no-VAT text. That
                    // text omits the percent and the tax amount.
                    mainDescription = if ((holder.item as Invoice.Product).vat != null && (holder.item as Invoice.Product).vat?.toInt() != 0) {
                        // Format arguments are passed as sum, VAT percent as an integer, VAT
                        // amount, quantity and unit. The string resource's placeholders must
                        // follow that order.
                        holder.getString(
                            R.string.invoice_list__product_desc_vat,
                            AppHelper.formatDecimal((holder.item as Invoice.Product).sum, DecimalFormatOptions(), 30),
                            (holder.item as Invoice.Product).vat?.toInt() ?: 0,
                            AppHelper.formatDecimal((holder.item as Invoice.Product).ndsSum, DecimalFormatOptions(), 30),
                            AppHelper.formatBigDecimal((holder.item as Invoice.Product).quantity),
                            (holder.item as Invoice.Product).unit
                        )
                    } else {
                        holder.getString(
                            R.string.invoice_list__product_desc_no_vat,
                            AppHelper.formatDecimal((holder.item as Invoice.Product).sum, DecimalFormatOptions(), 30),
                            AppHelper.formatBigDecimal((holder.item as Invoice.Product).quantity),
                            (holder.item as Invoice.Product).unit
                        )
                    }
                    // ViewCallbackAction kind 0 passes holder.item to onItemClick when the click
                    // happens. It uses whatever item the holder holds at that moment.
                    setOnClickListener(ViewCallbackAction(0, onItemClick, holder))
                }
            }
            Unit
        }
        1 -> {
            val holder = target as DelegateViewHolder<*, *>
            val handler = argument as ViewActionHandler
            with(holder.binding as ItemCodeBinding) {
                // Switch state is reset from the item on every bind, so a recycled row never keeps
                // the previous item's checked state.
                switchCode.isChecked = (holder.item as Code).selected
                // The whole row takes the click. The handler receives the item object, not a
                // toggled selection state.
                itemView.setOnClickListener {
                    handler.invoke(holder.item)
                }
                textCode.text = (holder.item as Code).title
            }
            Unit
        }
        2 -> {
            val holder = target as DelegateViewHolder<*, *>
            val dispatch = argument as DispatchFunction2
            // value must be a non-null Boolean. The item's isSelected is written before dispatch,
            // so the callback already sees the new state on the item.
            val booleanValue = value as Boolean
            (holder.item as QualityObject).isSelected = booleanValue
            dispatch.invoke(booleanValue, holder.item)
            Unit
        }
        3 -> {
            val handler = argument as ActionLambda
            val holder = target as DelegateViewHolder<*, *>
            // value must be a Rate.Currency. The page's isCyneNix flag is read at call time and
            // passed along with it.
            handler.invoke((value as Rate.Currency), (holder.item as ExchangeRatePage).isCyneNix)
            Unit
        }
        4 -> {
            val holder = target as DelegateViewHolder<*, *>
            val merchantHandler = argument as DispatchConsumer
            with((holder.binding as ItemPaymentServicesBinding).root) {
                title = holder.context.getString(R.string.bills_payment_qr_scan)
                setCurrentPosition((holder.item as MainReceivePayments).position)
                merchant = (holder.item as MainReceivePayments).items
                onMerchant = merchantHandler
                // PageSelectedAction kind 1 receives both the holder and this payment-services
                // root view.
                onPageSelected = PageSelectedAction(1, holder, this)
            }
            Unit
        }
        5 -> {
            val dao = target as CardDesignHandler
            val list = argument as List<*>
            val connection = value as SQLiteConnection
            // The cast to Iterable<Nothing> only satisfies the compiler. Wrong element types
            // surface inside insert, not here.
            dao.insertAdapter.insert(connection, list as Iterable<Nothing>)
            Unit
        }
        6 -> {
            val type = target as AccountType
            val blockingType = argument as BlockingType?
            val statement = (value as SQLiteConnection).prepare("SELECT * FROM BlockingRule WHERE accType = ? AND blockingType = ?")
            // try/finally closes the prepared statement even if binding, a column lookup or a row
            // read throws.
            val list = try {
                // The exhaustive when stores each AccountType as its own name text. A new
                // AccountType constant needs a branch here or this stops compiling.
                val accTypeValue = when (type) {
                    AccountType.CARD -> "CARD"
                    AccountType.RKO -> "RKO"
                    AccountType.TAXES -> "TAXES"
                    AccountType.ADDITIONAL -> "ADDITIONAL"
                }
                statement.bindText(1, accTypeValue)
                val blockingTypeValue = blockingType?.name
                // A null blockingType is bound as SQL NULL. The comparison blockingType = NULL is
                // never true in SQL, so such a call yields an empty list.
                if (blockingTypeValue == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, blockingTypeValue)
                }
                // Column indices are looked up by name once, before stepping.
                // getColumnIndexOrThrow throws if the result lacks any of these columns.
                val indexOfId = getColumnIndexOrThrow(statement, "id")
                val indexOfAccType = getColumnIndexOrThrow(statement, "accType")
                val indexOfAccNumber = getColumnIndexOrThrow(statement, "accNumber")
                val indexOfBlockingType = getColumnIndexOrThrow(statement, "blockingType")
                val indexOfSubType = getColumnIndexOrThrow(statement, "details_subType")
                val indexOfDailyLimit = getColumnIndexOrThrow(statement, "details_dailyLimit")
                val indexOfRemainingDailyLimit = getColumnIndexOrThrow(statement, "details_remainingDailyLimit")
                val indexOfBlockSum = getColumnIndexOrThrow(statement, "details_blockSum")
                val indexOfHoldSum = getColumnIndexOrThrow(statement, "details_holdSum")
                buildList {
                    while (statement.step()) {
                        // The id is read as a Long and narrowed with toInt(), which keeps only the
                        // low 32 bits of larger values.
                        val _tmpId = if (statement.isNull(indexOfId)) null else statement.getLong(indexOfId).toInt()
                        // A NULL cell passes null through to the EnumConverters parsing functions
                        // rather than being skipped.
                        val _tmpAccType = EnumConverters.parseAccountType(if (statement.isNull(indexOfAccType)) null else statement.getText(indexOfAccType))
                        val _tmpAccNumber = if (statement.isNull(indexOfAccNumber)) null else statement.getText(indexOfAccNumber)
                        val _tmpBlockingType = EnumConverters.parseBlockingType(if (statement.isNull(indexOfBlockingType)) null else statement.getText(indexOfBlockingType))
                        // details is null only when all five details_ columns are NULL. If even
                        // one has a value, a BlockingRuleDetails is built and the others stay
                        // null.
                        val _tmp: BlockingRuleDetails? = if (statement.isNull(indexOfSubType) && statement.isNull(indexOfDailyLimit) && statement.isNull(indexOfRemainingDailyLimit) && statement.isNull(indexOfBlockSum) && statement.isNull(indexOfHoldSum)) {
                            null
                        } else {
                            val _tmpSubType = EnumConverters.parseBlockingSubType(if (statement.isNull(indexOfSubType)) null else statement.getText(indexOfSubType))
                            val _tmpDailyLimit = if (statement.isNull(indexOfDailyLimit)) null else statement.getDouble(indexOfDailyLimit)
                            val _tmpRemainingDailyLimit = if (statement.isNull(indexOfRemainingDailyLimit)) null else statement.getDouble(indexOfRemainingDailyLimit)
                            val _tmpBlockSum = if (statement.isNull(indexOfBlockSum)) null else statement.getDouble(indexOfBlockSum)
                            val _tmpHoldSum = if (statement.isNull(indexOfHoldSum)) null else statement.getDouble(indexOfHoldSum)
                            BlockingRuleDetails(
                                subType = _tmpSubType,
                                dailyLimit = _tmpDailyLimit,
                                remainingDailyLimit = _tmpRemainingDailyLimit,
                                blockSum = _tmpBlockSum,
                                holdSum = _tmpHoldSum
                            )
                        }
                        add(
                            BlockingRule(
                                id = _tmpId,
                                accType = _tmpAccType,
                                accNumber = _tmpAccNumber,
                                blockingType = _tmpBlockingType,
                                details = _tmp
                            )
                        )
                    }
                }
            } finally {
                statement.close()
            }

            // This is the only branch that returns data, a possibly empty list. Every other branch
            // returns Unit.
            list
        }
        7 -> {
            val itemCallback = target as ItemActionCallback
            val selectCallback = argument as ItemSelectCallback
            val holder = value as DelegateViewHolder<*, *>
            // Here value, not target, must be the holder. Binding is delegated to BindItemAction
            // kind 1 with both callbacks.
            holder.bind(BindItemAction(holder, itemCallback, selectCallback, 1))
            Unit
        }
        8 -> {
            val holder = target as DelegateViewHolder<*, *>
            val dispatcher = argument as CallbackDispatcher
            with(holder.binding as ItemCoinBinding) {
                itemList.apply {
                    title = (holder.item as CoinItem).code
                    mainDescription = (holder.item as CoinItem).name
                    loadLeftImage((holder.item as CoinItem).icon)
                    // ViewCallbackAction kind 5 forwards holder.item to the dispatcher on click.
                    setOnClickListener(ViewCallbackAction(5, dispatcher, holder))
                }
            }
            Unit
        }
        9 -> {
            val fragment = target as BaseCreatePasswordFragment
            val binding = argument as FragmentCreatePasswordBinding
            val enabled = value as Boolean
            // The flag is set before validate() so that validation runs under the new setting.
            fragment.validationEnabled = enabled
            fragment.validate()
            // The view scrolls down by the top container's height only when validation turns on
            // while the repeat field has focus.
            if (binding.repeatPasswordInput.isFocused && enabled) {
                binding.scrollView.smoothScrollTo(0, binding.topContainer.height)
            }
            if (!enabled) {
                // Turning validation off moves focus back to the first password field.
                binding.passwordInput.requestFocus()
            }
            // Errors are hidden after every toggle, whichever value arrived.
            fragment.showErrors(false)
            Unit
        }
        10 -> {
            val binding = target as FragmentAddWalletBinding
            val fragment = argument as AddWalletFragment
            val sequence = value as CharSequence
            // Each character is checked on its own, and the loop stops at the first one
            // WalletSymbolValidator rejects. One call shows at most one snackbar however many bad
            // symbols there are. Empty text shows nothing.
            for (symbol in sequence) {
                if (!WalletSymbolValidator.isAllowed(symbol.toString())) {
                    fragment.showSnackbar(
                        R.string.wallet_creation_must_not_contain_extra_symbols,
                        iconRes = R.drawable.ic_exclamation_red,
                        anchorView = binding.toolbar
                    )
                    break
                }
            }
            Unit
        }
        11 -> {
            val fragment = target as ConfirmWithdrawalFragment
            val list = argument as List<*>
            val wallet = value as InternalWallet?
            if (wallet == null) {
                // A null wallet sends the list to selectWallet. A chosen wallet is sent with a
                // null list instead.
                fragment.presenter.selectWallet(null, list as List<Nothing>)
            } else {
                fragment.presenter.selectWallet(wallet, null)
            }
            Unit
        }
        12 -> {
            val fragment = target as ProductFragment
            val binding = argument as FragmentProductBinding
            val text = value as String
            fragment.applyAmountMask(text, binding.priceInput, 15, 20)
            val presenter = fragment.presenter
            // Spaces are dropped and a comma becomes a dot, so "1 234,50" parses to 1234.50. Text
            // that still is not a number gives null.
            val price = text.replace(",", ".").replace(" ", "").toBigDecimalOrNull()
            // updatePrice runs only when the parsed price differs from the form's, including null
            // against non-null. BigDecimal equality also compares scale, so 1.5 and 1.50 count as
            // different.
            if (presenter.form?.price != price) {
                // The update is launched in the presenter's scope and may finish after this call
                // returns.
                presenter.coroutineScope.launch {
                    presenter.updatePrice(price)
                }
            }
            Unit
        }
        13 -> {
            val holder = target as DelegateViewHolder<*, *>
            val clickHandler = argument as RecipientClickHandler
            with(holder.binding as ItemRecentRequisitesBinding) {
                itemList.apply {
                    title = (holder.item as RecentRequisites.Item).counterPartyCs
                    // The description is null when the item has no bankCs, because of the safe
                    // call.
                    mainDescription = (holder.item as RecentRequisites.Item).bankCs?.withLabel(holder.context.getString(R.string.by_requisites))
                    loadLeftImage((holder.item as RecentRequisites.Item).bankIcon)
                    // ItemClickAction kind 6 receives the handler and the holder for the click.
                    setOnClickListener(ItemClickAction(6, clickHandler, holder))
                }
            }
            Unit
        }
        14 -> {
            val holder = target as DelegateViewHolder<*, *>
            val linkHandler = argument as CallbackAdapter
            with(holder.binding as ItemLinkBinding) {
                itemList.apply {
                    title = (holder.item as LinkItem).title
                    setOnClickListener(LinkItemClickAction(this@with, linkHandler, holder))
                }
                textDescription.apply {
                    // LinkMovementMethod makes link spans in the description text respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    // The 16 dp start margin is converted to pixels by dpToPx before it is set.
                    itemList.textStartMargin = dpToPx(16)
                    text = (holder.item as LinkItem).text
                }
            }
            Unit
        }
        else -> {
            // Every kind not matched above, including negative values, lands in this branch.
            val fragment = target as PaymentByCardNumberFragment
            val view = argument as ReplenishmentView
            value as Double
            // The amount passed on is read back from the ReplenishmentView rather than taken from
            // value.
            fragment.presenter.onAmountChanged(view.getAmount(), true)
            Unit
        }
    }
}
