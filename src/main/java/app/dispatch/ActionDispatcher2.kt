/*
 * Routes one callback shape, a function of one argument, to 29 numbered actions plus a default,
 * chosen by caseIndex. The actions bind list view holders, react to screen events through
 * presenters, navigate up, and read every BankAccount row from a database into model objects. Each
 * instance pairs a fixed case number with a target object, and invoke casts both the target and
 * its argument to the types that case expects, so a mismatched pair fails with an exception only
 * when invoked, not when built. Most cases return Unit and case 7 returns the list it built. Cases
 * that start longer work launch a coroutine, so invoke returns before that work ends.
 */
package app.dispatch

import android.view.ViewGroup
import app.bankaccount.AccountDaoImpl
import app.chat.DispatchFunction1
import app.converter.EnumConverters
import app.crypto.model.PaymentOption
import app.db.Database
import app.db.Statement
import app.dbutil.DateFormatter
import app.debt.ActionDispatcher
import app.dispatch2.SwitchLambda
import app.feature.navargs.DispatchConsumer
import app.flow.AmountInputBinding
import app.factory.SelectableListAdapter
import app.invoice.list.ItemBinder
import databinding.MeetingBinding
import app.model.service.CreateMerchantData
import app.payment.BankDetails
import app.payment.PaymentData
import app.sqlite.SupportDatabase
import app.statements.CertificateGeneration
import app.ui.adapter.ViewBindingAction
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateUp
import app.ui.store.DelegateViewHolder
import app.util.DateConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import moxy.presenterScope
import presentation.blocking.signout.BlockSignOutCollector
import com.qualeto.core.ui.widget.ButtonBar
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
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.domain.entity.statements.Certificate
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment
import com.qualeto.android.feature.crypto.buying.BuyingCryptoPresenter
import com.qualeto.android.feature.crypto.buying.BuyingCryptoView
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment
import com.qualeto.android.feature.crypto.transfer.TransferCryptoPresenter
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalFragment
import com.qualeto.android.feature.family.office.fragment.SylaVelFragment
import com.qualeto.android.feature.family.office.fragment.SylaVelPresenter
import com.qualeto.android.feature.family.office.fragment.ToEvaluateManagerArgs
import com.qualeto.android.feature.home.fragment.blocking.ImsiRestrictionsFragment
import com.qualeto.android.feature.home.fragment.blocking.ImsiRestrictionsPresenter
import com.qualeto.android.feature.home.fragment.blocking.OnExitCoroutine
import com.qualeto.android.feature.home.fragment.operations.DataSourceStateHandler
import com.qualeto.android.feature.home.fragment.operations.OperationsPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListView
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.ToCreateInvoiceArgs
import com.qualeto.android.feature.ors.fragment.reject.RejectFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankPresenter
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionClickAccountHandler
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionFragment
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionPresenter
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionFragmentArgs
import com.qualeto.android.presentation.presenter.blocking.block.BlockPresenter
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter
import com.qualeto.android.presentation.presenter.common.calendar.CalendarPresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpPresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpView
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.CheckOtpCoroutine
import com.qualeto.android.presentation.view.common.calendar.CalendarView
import com.qualeto.android.presentation.view.statements.StatementsView
import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import com.qualeto.android.services.feature.peltaria.ui.activation.ActivationFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantPresenter
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantView
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailPresenter
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LoadQrCodeCoroutine
import com.qualeto.android.ui.fragment.blocking.block.BlockFragment
import com.qualeto.android.ui.fragment.business_account.management.closing.ClosingAccountFragment
import com.qualeto.android.ui.fragment.business_account.statements.StatementsFragment
import com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment
import com.qualeto.android.ui.fragment.common.calendar.CalendarFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment
import java.util.ArrayList
import java.util.Date

/** Shared callback; [caseIndex] selects which action runs on [target]. */
class ActionDispatcher2(@JvmField val caseIndex: Int, @JvmField val target: Any?) :
    Function1<Any?, Any?> {
    /**
     * The type of p1 depends on the case: a view holder, a Boolean, a model object, a String, a
     * Database or null. Any caseIndex outside 0 to 28, negative values included, reaches the else
     * branch and is handled as an OTP code entry, so a wrong index does not fail loudly but runs
     * the OTP action.
     */
    public override fun invoke(p1: Any?): Any? {
        when(this.caseIndex) {
            0 -> {
                // Case 0 binds a bank-search row: the target is the request and p1 is the view
                // holder for that row.
                val request: BankSearchRequest = this.target as BankSearchRequest
                val holder: DelegateViewHolder<*, *> = p1 as DelegateViewHolder<*, *>
                // The same holder is given both to bind and to the DocumentController built here,
                // so the bound object carries a reference back to this holder together with the
                // request.
                holder.bind(DocumentController(0, holder, request))
                return Unit
            }
            1 -> {
                val fragment: StatementsFragment = this.target as StatementsFragment
                val certificate: Certificate = p1 as Certificate
                // Case 1 reacts to a tapped certificate, and all further work goes through the
                // fragment's presenter rather than the fragment itself.
                val presenter: StatementsPresenter = fragment.presenter
                val type: CertificateType? = certificate.type
                // A null certificate type maps to -1. Otherwise the type's ordinal indexes the
                // presenter's switch map. For example, a type whose map entry is 3 starts
                // generation, while -1, or any entry below 1 or above 5, falls through to showing
                // the certificate as it is.
                val mappedType: Int = if(type == null) -1 else StatementsPresenter.StatementsSwitchMap.certificateType[type.ordinal]
                if(mappedType == 1 || mappedType == 2 || mappedType == 3 || mappedType == 4 || mappedType == 5) {
                    // viewState is cast to a nullable view and checked first, so progress is shown
                    // only while a view is attached and a detached view causes no null
                    // dereference.
                    val progressView: StatementsView? = presenter.viewState as StatementsView?
                    if(progressView != null) {
                        progressView.showProgress()
                    }
                    // Generation runs in a coroutine on the presenter scope and is given the type,
                    // not the certificate. Because a null type maps to -1 and never reaches this
                    // branch, type is non-null here.
                    presenter.scope.launch { CertificateGeneration(presenter, type).generate() }
                }
                else {
                    val certificateView: StatementsView? = presenter.viewState as StatementsView?
                    if(certificateView != null) {
                        // Types outside 1 to 5, and a missing type, open the given certificate
                        // directly instead of generating a new one.
                        certificateView.showCertificate(certificate)
                    }
                }
                return Unit
            }
            2 -> {
                // Case 2 restyles the amount input view according to a Boolean; p1 must be a
                // non-null Boolean or the cast throws.
                val binding: AmountInputBinding = this.target as AmountInputBinding
                if(p1 as Boolean) {
                    // When the flag is true, only the bottom padding is set to 0, while the left,
                    // top and right padding are read back and kept as they were. A ripple with
                    // alpha is then applied using a resource id and the value 14.
                    binding.view.setPadding(binding.view.getPaddingLeft(), binding.view.getPaddingTop(), binding.view.getPaddingRight(), 0)
                    ViewHelper.setRippleWithAlpha(binding.view, 0x7F0700CD, 14)
                }
                else {
                    // When the flag is false, the layout params must be MarginLayoutParams or the
                    // cast throws. Only bottomMargin is changed, and setLayoutParams is called
                    // again so that the view picks up the edited object.
                    val params: ViewGroup.MarginLayoutParams = binding.view.getLayoutParams() as ViewGroup.MarginLayoutParams
                    params.bottomMargin = 0
                    binding.view.setLayoutParams(params)
                    // The false branch ends with a transparent ripple, the counterpart of the
                    // ripple with alpha set in the true branch.
                    ViewHelper.setTransparentRipple(binding.view)
                }
                return Unit
            }
            3 -> {
                // Case 3 binds a selectable list row with an ItemBinder that holds both the
                // adapter and the holder being bound.
                val adapter: SelectableListAdapter = this.target as SelectableListAdapter
                val holder: DelegateViewHolder<*, *> = p1 as DelegateViewHolder<*, *>
                holder.bind(ItemBinder(adapter, holder))
                return Unit
            }
            4 -> {
                (this.target as CalendarFragment).navigateUp()
                return Unit
            }
            5 -> {
                // Case 5 wraps the holder and consumer in a ViewBindingAction. The 4 passed to it
                // is that object's own first argument and is unrelated to this instance's
                // caseIndex, which is 5.
                val consumer: DispatchConsumer = this.target as DispatchConsumer
                val holder: DelegateViewHolder<*, *> = p1 as DelegateViewHolder<*, *>
                holder.bind(ViewBindingAction(4, holder, consumer))
                return Unit
            }
            6 -> {
                // Case 6 follows the same binding pattern for a SwitchLambda, wrapping it with the
                // holder in a DispatchFunction1 that is given 1 as its first argument.
                val lambda: SwitchLambda = this.target as SwitchLambda
                val holder: DelegateViewHolder<*, *> = p1 as DelegateViewHolder<*, *>
                holder.bind(DispatchFunction1(1, holder, lambda))
                return Unit
            }
            7 -> {
                // Reads every cached bank account row
                val dao: AccountDaoImpl = this.target as AccountDaoImpl
                // Case 7 queries the whole BankAccount table with no filter or ordering clause, so
                // rows come back in whatever order the database yields. p1 must be the Database to
                // compile the statement on.
                val statement: Statement = (p1 as Database).compileStatement("SELECT * FROM BankAccount")
                // One account is appended per row. An empty table leaves this list empty, and the
                // empty list is still returned rather than null.
                val accounts: MutableList<BankAccount> = ArrayList<BankAccount>()
                // The finally block closes the statement after reading, including when an index
                // lookup, a column read or a constructor throws. In that case the exception
                // propagates and no partial list is returned.
                try {
                    // Column positions are resolved once, before the loop, so each row is read by
                    // index rather than by name. The names with card_, card_design_ and
                    // currency_requisites_ prefixes are flattened columns of the nested objects
                    // rebuilt further down.
                    val idIndex: Int = DateFormatter.columnIndex(statement, "id")
                    val accNumberIndex: Int = DateFormatter.columnIndex(statement, "accNumber")
                    val accNameIndex: Int = DateFormatter.columnIndex(statement, "accName")
                    val accTypeIndex: Int = DateFormatter.columnIndex(statement, "accType")
                    val activatedAtIndex: Int = DateFormatter.columnIndex(statement, "activatedAt")
                    val bankBicIndex: Int = DateFormatter.columnIndex(statement, "bankBic")
                    val bankInnIndex: Int = DateFormatter.columnIndex(statement, "bankInn")
                    val bankKppIndex: Int = DateFormatter.columnIndex(statement, "bankKpp")
                    val bankKsIndex: Int = DateFormatter.columnIndex(statement, "bankKs")
                    val bankNameIndex: Int = DateFormatter.columnIndex(statement, "bankName")
                    val createdAtIndex: Int = DateFormatter.columnIndex(statement, "createdAt")
                    val currencyIndex: Int = DateFormatter.columnIndex(statement, "currency")
                    val currencySignIndex: Int = DateFormatter.columnIndex(statement, "currencySign")
                    val dailyLimitIndex: Int = DateFormatter.columnIndex(statement, "dailyLimit")
                    val displayedIconIndex: Int = DateFormatter.columnIndex(statement, "displayedIcon")
                    val nameIndex: Int = DateFormatter.columnIndex(statement, "name")
                    val remainingDailyLimitIndex: Int = DateFormatter.columnIndex(statement, "remainingDailyLimit")
                    val saldoIndex: Int = DateFormatter.columnIndex(statement, "saldo")
                    val settlementPeriodIndex: Int = DateFormatter.columnIndex(statement, "settlementPeriod")
                    val statusIndex: Int = DateFormatter.columnIndex(statement, "status")
                    val addressIndex: Int = DateFormatter.columnIndex(statement, "address")
                    val beneficiaryCustomerIndex: Int = DateFormatter.columnIndex(statement, "beneficiaryCustomer")
                    val beneficiaryInstitutionIndex: Int = DateFormatter.columnIndex(statement, "beneficiaryInstitution")
                    val beneficiaryBankAddressIndex: Int = DateFormatter.columnIndex(statement, "beneficiaryBankAddress")
                    val swiftIndex: Int = DateFormatter.columnIndex(statement, "swift")
                    val correspondentBanksIndex: Int = DateFormatter.columnIndex(statement, "correspondentBanks")
                    val cardCashbackIndex: Int = DateFormatter.columnIndex(statement, "card_cashback")
                    val cardPanTailIndex: Int = DateFormatter.columnIndex(statement, "card_panTail")
                    val cardStatusIndex: Int = DateFormatter.columnIndex(statement, "card_status")
                    val cardCashbackPayoutDateIndex: Int = DateFormatter.columnIndex(statement, "card_cashbackPayoutDate")
                    val cardPlasticStatusIndex: Int = DateFormatter.columnIndex(statement, "card_plasticStatus")
                    val cardXPayEnabledIndex: Int = DateFormatter.columnIndex(statement, "card_xPayEnabled")
                    val cardPlasticAvailableIndex: Int = DateFormatter.columnIndex(statement, "card_plasticAvailable")
                    val cardWalletsIndex: Int = DateFormatter.columnIndex(statement, "card_wallets")
                    val cardDesignBackIndex: Int = DateFormatter.columnIndex(statement, "card_design_back")
                    val cardDesignFrontIndex: Int = DateFormatter.columnIndex(statement, "card_design_front")
                    val cardDesignNameIndex: Int = DateFormatter.columnIndex(statement, "card_design_name")
                    val cardDesignPaySystemIndex: Int = DateFormatter.columnIndex(statement, "card_design_paySystem")
                    val cardDesignRequisitesColorIndex: Int = DateFormatter.columnIndex(statement, "card_design_requisitesColor")
                    val cardDesignRequisitesPositionIndex: Int = DateFormatter.columnIndex(statement, "card_design_requisitesPosition")
                    val requisitesVersionIndex: Int = DateFormatter.columnIndex(statement, "currency_requisites_version")
                    val requisitesAccountNumberIndex: Int = DateFormatter.columnIndex(statement, "currency_requisites_data_accountNumber")
                    val requisitesAdditionalTextIndex: Int = DateFormatter.columnIndex(statement, "currency_requisites_data_additionalText")
                    val requisitesBankNameIndex: Int = DateFormatter.columnIndex(statement, "currency_requisites_data_bankName")
                    val requisitesDefaultInformationIndex: Int = DateFormatter.columnIndex(statement, "currency_requisites_data_defaultInformation")
                    val requisitesIfscIndex: Int = DateFormatter.columnIndex(statement, "currency_requisites_data_ifsc")
                    val requisitesVostroAccountNumberIndex: Int = DateFormatter.columnIndex(statement, "currency_requisites_data_vostroAccountNumber")
                    // moveToNext advances one row and returns false after the last one, so the
                    // loop body runs exactly once per row.
                    while(statement.moveToNext()) {
                        // id is the only column read without an isNull check, so the code assumes
                        // every row has a value there.
                        val id: String = statement.getString(idIndex)
                        // Each nullable column follows the same pattern: isNull is checked first,
                        // and a null column stays null instead of being read as whatever default
                        // the statement would return for it.
                        val accNumber: String?
                        if(statement.isNull(accNumberIndex)) {
                            accNumber = null
                        }
                        else {
                            accNumber = statement.getString(accNumberIndex)
                        }
                        val accName: String?
                        if(statement.isNull(accNameIndex)) {
                            accName = null
                        }
                        else {
                            accName = statement.getString(accNameIndex)
                        }
                        // Enum and date columns pass null straight into their converters when the
                        // column is null, so the converter alone decides what a missing value
                        // becomes.
                        val accType: AccountType? = EnumConverters.parseAccountType(if(statement.isNull(accTypeIndex)) null else statement.getString(accTypeIndex))
                        // activatedAt is stored as a Long timestamp and turned into a Date by
                        // DateConverter.fromTimestamp. settlementPeriod and createdAt use the same
                        // conversion.
                        val activatedAt: Date? = DateConverter.fromTimestamp(if(statement.isNull(activatedAtIndex)) null else statement.getLong(activatedAtIndex))
                        val bankBic: String?
                        if(statement.isNull(bankBicIndex)) {
                            bankBic = null
                        }
                        else {
                            bankBic = statement.getString(bankBicIndex)
                        }
                        val bankInn: String?
                        if(statement.isNull(bankInnIndex)) {
                            bankInn = null
                        }
                        else {
                            bankInn = statement.getString(bankInnIndex)
                        }
                        val bankKpp: String?
                        if(statement.isNull(bankKppIndex)) {
                            bankKpp = null
                        }
                        else {
                            bankKpp = statement.getString(bankKppIndex)
                        }
                        val bankKs: String?
                        if(statement.isNull(bankKsIndex)) {
                            bankKs = null
                        }
                        else {
                            bankKs = statement.getString(bankKsIndex)
                        }
                        val bankName: String?
                        if(statement.isNull(bankNameIndex)) {
                            bankName = null
                        }
                        else {
                            bankName = statement.getString(bankNameIndex)
                        }
                        val createdAtTimestamp: Long?
                        if(statement.isNull(createdAtIndex)) {
                            createdAtTimestamp = null
                        }
                        else {
                            createdAtTimestamp = statement.getLong(createdAtIndex)
                        }
                        // createdAt is first read into a nullable Long and then converted, which
                        // gives the same result as the inline form used for activatedAt.
                        val createdAt: Date? = DateConverter.fromTimestamp(createdAtTimestamp)
                        val currency: String?
                        if(statement.isNull(currencyIndex)) {
                            currency = null
                        }
                        else {
                            currency = statement.getString(currencyIndex)
                        }
                        val currencySign: String?
                        if(statement.isNull(currencySignIndex)) {
                            currencySign = null
                        }
                        else {
                            currencySign = statement.getString(currencySignIndex)
                        }
                        // dailyLimit, remainingDailyLimit and saldo are read as Double. A stored
                        // 0.0 stays 0.0 and is kept distinct from a null column, which becomes
                        // null.
                        val dailyLimit: Double?
                        if(statement.isNull(dailyLimitIndex)) {
                            dailyLimit = null
                        }
                        else {
                            dailyLimit = statement.getDouble(dailyLimitIndex)
                        }
                        val displayedIcon: String?
                        if(statement.isNull(displayedIconIndex)) {
                            displayedIcon = null
                        }
                        else {
                            displayedIcon = statement.getString(displayedIconIndex)
                        }
                        val name: String?
                        if(statement.isNull(nameIndex)) {
                            name = null
                        }
                        else {
                            name = statement.getString(nameIndex)
                        }
                        val remainingDailyLimit: Double?
                        if(statement.isNull(remainingDailyLimitIndex)) {
                            remainingDailyLimit = null
                        }
                        else {
                            remainingDailyLimit = statement.getDouble(remainingDailyLimitIndex)
                        }
                        val saldo: Double?
                        if(statement.isNull(saldoIndex)) {
                            saldo = null
                        }
                        else {
                            saldo = statement.getDouble(saldoIndex)
                        }
                        val settlementPeriod: Date? = DateConverter.fromTimestamp(if(statement.isNull(settlementPeriodIndex)) null else statement.getLong(settlementPeriodIndex))
                        val statusValue: String?
                        if(statement.isNull(statusIndex)) {
                            statusValue = null
                        }
                        else {
                            statusValue = statement.getString(statusIndex)
                        }
                        // status is looked up from its stored string through findByValue, which
                        // also receives null when the column is null.
                        val status: BankAccountStatus? = BankAccountStatus.Companion.findByValue(statusValue)
                        val address: String?
                        if(statement.isNull(addressIndex)) {
                            address = null
                        }
                        else {
                            address = statement.getString(addressIndex)
                        }
                        val beneficiaryCustomer: String?
                        if(statement.isNull(beneficiaryCustomerIndex)) {
                            beneficiaryCustomer = null
                        }
                        else {
                            beneficiaryCustomer = statement.getString(beneficiaryCustomerIndex)
                        }
                        val beneficiaryInstitution: String?
                        if(statement.isNull(beneficiaryInstitutionIndex)) {
                            beneficiaryInstitution = null
                        }
                        else {
                            beneficiaryInstitution = statement.getString(beneficiaryInstitutionIndex)
                        }
                        val beneficiaryBankAddress: String?
                        if(statement.isNull(beneficiaryBankAddressIndex)) {
                            beneficiaryBankAddress = null
                        }
                        else {
                            beneficiaryBankAddress = statement.getString(beneficiaryBankAddressIndex)
                        }
                        val swift: String?
                        if(statement.isNull(swiftIndex)) {
                            swift = null
                        }
                        else {
                            swift = statement.getString(swiftIndex)
                        }
                        val correspondentBanksJson: String?
                        if(statement.isNull(correspondentBanksIndex)) {
                            correspondentBanksJson = null
                        }
                        else {
                            correspondentBanksJson = statement.getString(correspondentBanksIndex)
                        }
                        // correspondentBanks is stored as one text column and parsed by the dao's
                        // converters into a non-null list. The parser is called even when the
                        // column is null.
                        val correspondentBanks: List<CorrespondentBank> = dao.converters.parseCorrespondentBanks(correspondentBanksJson)
                        val cardDetails: CardDetails?
                        if(!statement.isNull(cardCashbackIndex) || !statement.isNull(cardPanTailIndex) || !statement.isNull(cardStatusIndex) || !statement.isNull(cardCashbackPayoutDateIndex) || !statement.isNull(cardPlasticStatusIndex) || !statement.isNull(cardXPayEnabledIndex) || !statement.isNull(cardPlasticAvailableIndex) || !statement.isNull(cardWalletsIndex) || !statement.isNull(cardDesignBackIndex) || !statement.isNull(cardDesignFrontIndex) || !statement.isNull(cardDesignNameIndex) || !statement.isNull(cardDesignPaySystemIndex) || !statement.isNull(cardDesignRequisitesColorIndex) || !statement.isNull(cardDesignRequisitesPositionIndex)) {
                            val cashback: Int?
                            if(statement.isNull(cardCashbackIndex)) {
                                cashback = null
                            }
                            else {
                                // Integer columns are read as Long and narrowed with toInt, which
                                // keeps only the low 32 bits if a stored value is outside the Int
                                // range.
                                cashback = statement.getLong(cardCashbackIndex).toInt()
                            }
                            val panTail: String?
                            if(statement.isNull(cardPanTailIndex)) {
                                panTail = null
                            }
                            else {
                                panTail = statement.getString(cardPanTailIndex)
                            }
                            val cardStatusValue: String?
                            if(statement.isNull(cardStatusIndex)) {
                                cardStatusValue = null
                            }
                            else {
                                cardStatusValue = statement.getString(cardStatusIndex)
                            }
                            // The card and plastic statuses are converted with fromValue from
                            // their stored strings, which receives null when a column is null.
                            val cardStatus: CardStatus? = CardStatus.Companion.fromValue(cardStatusValue)
                            val cashbackPayoutTimestamp: Long?
                            if(statement.isNull(cardCashbackPayoutDateIndex)) {
                                cashbackPayoutTimestamp = null
                            }
                            else {
                                cashbackPayoutTimestamp = statement.getLong(cardCashbackPayoutDateIndex)
                            }
                            val cashbackPayoutDate: Date? = DateConverter.fromTimestamp(cashbackPayoutTimestamp)
                            val plasticStatusValue: String?
                            if(statement.isNull(cardPlasticStatusIndex)) {
                                plasticStatusValue = null
                            }
                            else {
                                plasticStatusValue = statement.getString(cardPlasticStatusIndex)
                            }
                            val plasticStatus: PlasticStatus? = PlasticStatus.Companion.fromValue(plasticStatusValue)
                            val xPayEnabledValue: Int?
                            if(statement.isNull(cardXPayEnabledIndex)) {
                                xPayEnabledValue = null
                            }
                            else {
                                xPayEnabledValue = statement.getLong(cardXPayEnabledIndex).toInt()
                            }
                            val xPayEnabled: Boolean?
                            if(xPayEnabledValue != null) {
                                xPayEnabled = xPayEnabledValue != 0
                            }
                            else {
                                xPayEnabled = null
                            }
                            val plasticAvailableValue: Int?
                            if(statement.isNull(cardPlasticAvailableIndex)) {
                                plasticAvailableValue = null
                            }
                            else {
                                plasticAvailableValue = statement.getLong(cardPlasticAvailableIndex).toInt()
                            }
                            val plasticAvailable: Boolean?
                            if(plasticAvailableValue != null) {
                                plasticAvailable = plasticAvailableValue != 0
                            }
                            else {
                                plasticAvailable = null
                            }
                            val walletsJson: String?
                            if(statement.isNull(cardWalletsIndex)) {
                                walletsJson = null
                            }
                            else {
                                walletsJson = statement.getString(cardWalletsIndex)
                            }
                            // wallets is parsed from one text column into a non-null list, like
                            // correspondentBanks, and the parser is called even for a null column.
                            val wallets: List<Wallet> = dao.converters.parseWallets(walletsJson)
                            val design: Design?
                            if(!statement.isNull(cardDesignBackIndex) || !statement.isNull(cardDesignFrontIndex) || !statement.isNull(cardDesignNameIndex) || !statement.isNull(cardDesignPaySystemIndex) || !statement.isNull(cardDesignRequisitesColorIndex) || !statement.isNull(cardDesignRequisitesPositionIndex)) {
                                val back: String?
                                if(statement.isNull(cardDesignBackIndex)) {
                                    back = null
                                }
                                else {
                                    back = statement.getString(cardDesignBackIndex)
                                }
                                val front: String?
                                if(statement.isNull(cardDesignFrontIndex)) {
                                    front = null
                                }
                                else {
                                    front = statement.getString(cardDesignFrontIndex)
                                }
                                val designName: String?
                                if(statement.isNull(cardDesignNameIndex)) {
                                    designName = null
                                }
                                else {
                                    designName = statement.getString(cardDesignNameIndex)
                                }
                                // paySystem passes null to parsePaymentSystem when its column is
                                // null, like the other enum columns.
                                val paySystem: PaymentSystem? = EnumConverters.parsePaymentSystem(if(statement.isNull(cardDesignPaySystemIndex)) null else statement.getString(cardDesignPaySystemIndex))
                                val requisitesColor: String?
                                if(statement.isNull(cardDesignRequisitesColorIndex)) {
                                    requisitesColor = null
                                }
                                else {
                                    requisitesColor = statement.getString(cardDesignRequisitesColorIndex)
                                }
                                val requisitesPosition: String?
                                if(statement.isNull(cardDesignRequisitesPositionIndex)) {
                                    requisitesPosition = null
                                }
                                else {
                                    requisitesPosition = statement.getString(cardDesignRequisitesPositionIndex)
                                }
                                design = Design(back, front, designName, paySystem, requisitesColor, requisitesPosition)
                            }
                            else {
                                design = null
                            }
                            // CardDetails takes design between xPayEnabled and plasticAvailable,
                            // an order that differs from the column order. Swapping the two
                            // Boolean? arguments would still compile but would mix up the flags.
                            cardDetails = CardDetails(cashback, panTail, cardStatus, cashbackPayoutDate, plasticStatus, xPayEnabled, design, plasticAvailable, wallets)
                        }
                        else {
                            cardDetails = null
                        }
                        val currencyRequisites: CurrencyRequisites?
                        if(statement.isNull(requisitesVersionIndex) && statement.isNull(requisitesAccountNumberIndex) && statement.isNull(requisitesAdditionalTextIndex) && statement.isNull(requisitesBankNameIndex) && statement.isNull(requisitesDefaultInformationIndex) && statement.isNull(requisitesIfscIndex) && statement.isNull(requisitesVostroAccountNumberIndex)) {
                            currencyRequisites = null
                        }
                        else {
                            val version: Int?
                            if(statement.isNull(requisitesVersionIndex)) {
                                version = null
                            }
                            else {
                                // version is narrowed from Long to Int in the same way as the
                                // card's integer columns.
                                version = statement.getLong(requisitesVersionIndex).toInt()
                            }
                            val requisitesData: CurrencyRequisites.Data?
                            if(statement.isNull(requisitesAccountNumberIndex) && statement.isNull(requisitesAdditionalTextIndex) && statement.isNull(requisitesBankNameIndex) && statement.isNull(requisitesDefaultInformationIndex) && statement.isNull(requisitesIfscIndex) && statement.isNull(requisitesVostroAccountNumberIndex)) {
                                requisitesData = null
                            }
                            else {
                                val accountNumber: String?
                                if(statement.isNull(requisitesAccountNumberIndex)) {
                                    accountNumber = null
                                }
                                else {
                                    accountNumber = statement.getString(requisitesAccountNumberIndex)
                                }
                                val additionalText: String?
                                if(statement.isNull(requisitesAdditionalTextIndex)) {
                                    additionalText = null
                                }
                                else {
                                    additionalText = statement.getString(requisitesAdditionalTextIndex)
                                }
                                val requisitesBankName: String?
                                if(statement.isNull(requisitesBankNameIndex)) {
                                    requisitesBankName = null
                                }
                                else {
                                    requisitesBankName = statement.getString(requisitesBankNameIndex)
                                }
                                val defaultInformation: String?
                                if(statement.isNull(requisitesDefaultInformationIndex)) {
                                    defaultInformation = null
                                }
                                else {
                                    defaultInformation = statement.getString(requisitesDefaultInformationIndex)
                                }
                                val ifsc: String?
                                if(statement.isNull(requisitesIfscIndex)) {
                                    ifsc = null
                                }
                                else {
                                    ifsc = statement.getString(requisitesIfscIndex)
                                }
                                val vostroAccountNumber: String?
                                if(statement.isNull(requisitesVostroAccountNumberIndex)) {
                                    vostroAccountNumber = null
                                }
                                else {
                                    vostroAccountNumber = statement.getString(requisitesVostroAccountNumberIndex)
                                }
                                // All six arguments are nullable Strings passed in column order.
                                // The compiler cannot catch a swap between them, so that order
                                // must match the Data constructor.
                                requisitesData = CurrencyRequisites.Data(accountNumber, additionalText, requisitesBankName, defaultInformation, ifsc, vostroAccountNumber)
                            }
                            // CurrencyRequisites takes the data first and the version second, the
                            // reverse of the order in which they are read above.
                            currencyRequisites = CurrencyRequisites(requisitesData, version)
                        }
                        // The BankAccount constructor places cardDetails after bankName and before
                        // createdAt, and puts the currency requisites last. Many arguments share
                        // the type String?, so a reordering would compile and silently swap
                        // fields.
                        val account: BankAccount = BankAccount(id, accNumber, accName, accType, activatedAt, bankBic, bankInn, bankKpp, bankKs, bankName, cardDetails, createdAt, currency, currencySign, dailyLimit, displayedIcon, name, remainingDailyLimit, saldo, settlementPeriod, status, address, beneficiaryCustomer, beneficiaryInstitution, beneficiaryBankAddress, swift, correspondentBanks, currencyRequisites)
                        accounts.add(account)
                    }
                }
                finally {
                    statement.close()
                }
                // This return runs only after the finally block has closed the statement, and it
                // hands back the list as a plain value rather than Unit.
                return accounts
            }
            8 -> {
                // Case 8 toggles the payment partner the user clicked and refreshes the buying
                // screen.
                val fragment: BuyingCryptoFragment = this.target as BuyingCryptoFragment
                val clicked: PaymentOption = p1 as PaymentOption
                val presenter: BuyingCryptoPresenter = fragment.presenter
                // With exactly one partner the click does nothing, so a sole option can never be
                // toggled. With zero partners, or two or more, the list is rebuilt.
                if(presenter.partners.size != 1) {
                    // Options are matched by title. Each option with the clicked title flips its
                    // selection, and every other selected option is cleared. For example, with A
                    // selected, clicking B gives A false and B true; clicking B again then leaves
                    // none selected.
                    val updated: List<PaymentOption> = presenter.partners.map { option ->
                        val title: String = option.title
                        val selected: Boolean = option.isSelected
                        if(title == clicked.title) {
                            PaymentOption.withSelected(option, !selected)
                        }
                        else if(selected) {
                            PaymentOption.withSelected(option, false)
                        }
                        else {
                            option
                        }
                    }
                    // The new list is stored on the presenter before it is shown. The title is
                    // then set from the clicked option's hint, even when the click has just
                    // deselected it.
                    presenter.partners = updated
                    (presenter.viewState as BuyingCryptoView).showPartners(updated)
                    presenter.viewState.showTitle(clicked.hint)
                    presenter.updateContinueButton()
                }
                return Unit
            }
            9 -> {
                val fragment: TransferCryptoFragment = this.target as TransferCryptoFragment
                // Case 9 accepts a nullable wallet. A null p1 leaves the selection and the view
                // unchanged and still returns Unit.
                val wallet: InternalWallet? = p1 as InternalWallet?
                if(wallet != null) {
                    val presenter: TransferCryptoPresenter = fragment.presenter
                    // The wallet is stored before the details are shown and before
                    // checkRestrictions runs with the presenter's current amount and true.
                    presenter.selectedWallet = wallet
                    presenter.viewState.showTransferDetails(wallet.walletName, wallet.amount)
                    presenter.checkRestrictions(presenter.amount, true)
                }
                return Unit
            }
            10 -> {
                (this.target as ConfirmWithdrawalFragment).navigateUp()
                return Unit
            }
            11 -> {
                val fragment: SylaVelFragment = this.target as SylaVelFragment
                val text: String? = p1 as String?
                val presenter: SylaVelPresenter = fragment.presenter
                // Case 11 opens a bottom sheet with ToEvaluateManagerArgs built from the text,
                // which may be null.
                presenter.viewState.showBottomSheet(ToEvaluateManagerArgs(text))
                return Unit
            }
            12 -> {
                val fragment: ImsiRestrictionsFragment = this.target as ImsiRestrictionsFragment
                val presenter: ImsiRestrictionsPresenter = fragment.presenter
                // Case 12 ignores p1 and launches OnExitCoroutine on the presenter scope.
                presenter.scope.launch(block = OnExitCoroutine(presenter))
                return Unit
            }
            13 -> {
                val presenter: OperationsPresenter = this.target as OperationsPresenter
                // Case 13 forwards the DataSourceState to a DataSourceStateHandler launched on
                // moxy's presenterScope, not on the presenter's own scope field used by the other
                // cases.
                presenter.presenterScope.launch(block = DataSourceStateHandler(presenter, (p1 as DataSourceState)))
                return Unit
            }
            14 -> {
                (this.target as ProductFragment).navigateUp()
                return Unit
            }
            15 -> {
                (this.target as SignatureAdditionFragment).navigateUp()
                return Unit
            }
            16 -> {
                val fragment: InvoicingListFragment = this.target as InvoicingListFragment
                val invoice: Invoice = p1 as Invoice
                val presenter: InvoicingListPresenter = fragment.presenter
                (presenter.viewState as InvoicingListView).showBottomSheet(ToCreateInvoiceArgs(invoice))
                presenter.viewTracker.value = false
                return Unit
            }
            17 -> {
                // Case 17 fades the meeting's button bar in when p1 is true and out when it is
                // false, passing 200 to both helpers.
                val binding: MeetingBinding = this.target as MeetingBinding
                val visible: Boolean = p1 as Boolean
                val buttonBar: ButtonBar = binding.buttonBar
                if(visible) {
                    ViewHelper.fadeInDefault(buttonBar, 200)
                }
                else {
                    ViewHelper.fadeOut(buttonBar, 200)
                }
                return Unit
            }
            18 -> {
                (this.target as RejectFragment).navigateUp()
                return Unit
            }
            19 -> {
                val fragment: SearchBankFragment = this.target as SearchBankFragment
                val details: BankDetails = p1 as BankDetails
                val presenter: SearchBankPresenter = fragment.presenter
                // Case 19 applies a chosen bank. bankStateProvider is invoked to obtain the
                // MutableStateFlow that holds the payment data.
                val state: MutableStateFlow<PaymentData> = presenter.bankStateProvider.invoke()
                val data: PaymentData = state.value
                // data.copy and bank.copy keep every other field, so only name, bic,
                // correspondentAccount, icon and isChanged change. The new value is published with
                // a single assignment to state.value.
                val bank: PaymentData.BankDetail = state.value.bank
                val bankName = details.dstBankName
                val bic = details.dstBic
                // isChanged is true when either the bank name or the BIC differs from the
                // current state. For example, old name X with BIC 1 and new name Y with BIC 1
                // gives true. It is computed from state.value before the assignment takes effect,
                // because all arguments are evaluated first.
                state.value = data.copy(bank = bank.copy(name = bankName, bic = bic, correspondentAccount = details.dstBankCs, icon = details.dstBankIcon, isChanged = state.value.bank.name != details.dstBankName || state.value.bank.bic != bic))
                // Progress is hidden only after the new bank has been written to the state.
                presenter.viewState.hideProgress()
                return Unit
            }
            20 -> {
                val fragment: AccountSelectionFragment = this.target as AccountSelectionFragment
                // Case 20 takes the organization BankAccount, a different type from the network
                // BankAccount built in case 7.
                val account: com.qualeto.android.domain.entity.organization.BankAccount = p1 as com.qualeto.android.domain.entity.organization.BankAccount
                val presenter: AccountSelectionPresenter = fragment.presenter
                val args: AccountSelectionFragmentArgs = presenter.args
                // Only a MAIN form with a null accountIds runs the click handler in a coroutine.
                // Any other type, or any non-null accountIds, including an empty one, shows the
                // opened account instead.
                if(args.type == PaymentForms.Type.MAIN && args.accountIds == null) {
                    presenter.scope.launch { AccountSelectionClickAccountHandler(account, presenter).handle() }
                }
                else {
                    presenter.viewState.showAccountOpened(account)
                }
                return Unit
            }
            21 -> {
                (this.target as ActivationFragment).navigateUp()
                return Unit
            }
            22 -> {
                val fragment: NewMerchantFragment = this.target as NewMerchantFragment
                val enabled: Boolean = p1 as Boolean
                val presenter: NewMerchantPresenter = fragment.presenter
                // Case 22 records the payment-options switch in the draft before the view is
                // updated.
                presenter.updateDraft(paymentOptionsEnabled = enabled)
                val view: NewMerchantView = presenter.viewState as NewMerchantView
                val merchantData: CreateMerchantData? = presenter.merchantData
                val link: String? = if(merchantData != null) merchantData.link else null
                // The second argument is true when merchantData is null or its link is null or
                // empty. For example, a link of length 0 gives true, and any non-empty link gives
                // false.
                view.setPaymentOptions(enabled, link == null || link.length == 0)
                return Unit
            }
            23 -> {
                val fragment: LinkDetailFragment = this.target as LinkDetailFragment
                val link: Link = p1 as Link
                val presenter: LinkDetailPresenter = fragment.presenter
                // Case 23 enables submit first, then launches the QR code load for the given link.
                presenter.viewState.setSubmitEnabled(true)
                presenter.scope.launch(block = LoadQrCodeCoroutine(presenter, link))
                return Unit
            }
            24 -> {
                val fragment: BlockFragment = this.target as BlockFragment
                val presenter: BlockPresenter = fragment.presenter
                // Case 24 clears the blocked state on the view, then launches the sign-out
                // collector on the presenter scope.
                presenter.viewState.setBlocked(false)
                presenter.scope.launch { BlockSignOutCollector(presenter)() }
                return Unit
            }
            25 -> {
                (this.target as CreateStatementsFragment).navigateUp()
                return Unit
            }
            26 -> {
                (this.target as ClosingAccountFragment).navigateUp()
                return Unit
            }
            27 -> {
                (this.target as androidx.room.j).g = (p1 as SupportDatabase?)
                return Unit
            }
            28 -> {
                val presenter: CalendarPresenter = this.target as CalendarPresenter
                val fixed: Boolean = p1 as Boolean
                // Case 28 stores the fixed flag first, because the checks below read
                // presenter.isFixed again.
                presenter.isFixed = fixed
                val confirmView: CalendarView? = presenter.viewState as CalendarView?
                if(confirmView != null) {
                    // Confirm is enabled exactly when the flag is true, and only if a view is
                    // attached.
                    confirmView.setConfirmEnabled(fixed)
                }
                val hasFrom: Boolean = presenter.hasFrom
                // Without a start date, isValid is forced to true.
                if(!hasFrom) {
                    presenter.isValid = true
                }
                // If the flag is false and there is a start date, a period and a valid state,
                // isValid drops to false and the calendar is reset. For example, fixed=false with
                // hasFrom, isPeriod and isValid all true resets it, while the same state with
                // fixed=true does not.
                if(!fixed && hasFrom && presenter.isPeriod && presenter.isValid) {
                    presenter.isValid = false
                    val resetView: CalendarView? = presenter.viewState as CalendarView?
                    if(resetView != null) {
                        resetView.resetCalendar()
                    }
                }
                // hasFrom is read from the presenter again here instead of reusing the local value
                // taken above.
                if(presenter.hasFrom) {
                    val hasTo: Boolean = presenter.hasTo
                    if(hasTo && presenter.isLocked && !presenter.isFixed) {
                        // The end date is validated only when both dates are present, the
                        // presenter is locked and the flag is not fixed. The end text, hasTo,
                        // false and the range end are passed along with an ActionDispatcher built
                        // with 24 and a SwitchLambda built with 27.
                        presenter.validateInput(presenter.endText, hasTo, false, presenter.state.range.end, ActionDispatcher(24, presenter), SwitchLambda(27, presenter))
                    }
                }
                // updateButtons runs on every path through this case, after all the flags above
                // have been set.
                presenter.updateButtons()
                return Unit
            }
            else -> {
                // The default branch handles OTP entry, and p1 must be a non-null String.
                val fragment: AccountingActivationOtpFragment = this.target as AccountingActivationOtpFragment
                val code: String = p1 as String
                val presenter: AccountingActivationOtpPresenter = fragment.presenterAccounting
                // The view is cast to AccountingActivationOtpView and used as an OtpView.
                // showPinInput runs only if a view is attached.
                val otpView: OtpView? = presenter.viewState as AccountingActivationOtpView?
                if(otpView != null) {
                    otpView.showPinInput()
                }
                // The code check runs in a coroutine, so invoke returns Unit before the check
                // finishes.
                presenter.scope.launch(block = CheckOtpCoroutine(presenter, code))
                return Unit
            }
        }
    }
}
