/*
 * Runs one of many unrelated actions chosen by an integer id, with a target object that each
 * branch casts to the type it expects. Some branches build presenters by pulling their
 * dependencies from a Koin scope. Others trigger presenter work such as retries, refreshes or
 * coroutine launches, or navigate. One returns a SharedPreferences file, and one decodes an image
 * stream into a drawable. Side-effect branches return Unit and factory branches return the new
 * object; because the id and target are fixed at construction, each invoke repeats the same
 * action.
 */
package app.activation.nav

import accounts.AccountsInteractor
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.analytics.events.InvoiceEventsListener
import app.concurrent.CoroutineBuilders
import app.invoicing.InvoiceCreationStarter
import app.invoicing.InvoiceCreator
import app.invoicing.InvoiceFilterer
import app.invoicing.InvoiceFlowProvider
import app.invoicing.InvoiceLoader
import app.invoicing.InvoiceResetter
import app.invoicing.InvoiceStateProvider
import app.presenter.cardissue.RequestUnblockCard
import app.sbp.banks.Me2MeBankDelegate
import app.sbp.facade.SbpGlobalFacade
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import app.ui.helpers.navigateUp
import app.ui.helpers.nonEmptyText
import app.ui.helpers.trimmedText
import budget.BudgetLimitsInteractor
import budget.BudgetPaymentsInteractor
import bufferio.PeekableSource
import carddata.LoadCardData
import closeables.CloseUtils
import coil.decode.ExifOrientationPolicy
import coil.size.Scale
import com.google.android.gms.internal.mlkit_vision_barcode.b9_2
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment
import com.qualeto.android.feature.crypto.imex.result.ImexResultFragment
import com.qualeto.android.feature.crypto.imex.result.ImexResultFragmentArgs
import com.qualeto.android.feature.crypto.imex.result.ImexResultPresenter
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalFragment
import com.qualeto.android.feature.crypto.withdraw.confirm.ToNetworkSelectionAction
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragment
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragmentArgs
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragmentArgs
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListFragment
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search.SearchRecipientFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch.UinSearchFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch.UinSearchPresenter
import com.qualeto.android.feature.payment.file1c.fragment.part.PartOfPaymentsFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankFragmentArgs
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumPresenter
import com.qualeto.android.feature.payment.signature.ui.fragment.LoadCurrencyCoroutine
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragmentArgs
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionFragment
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionLoadFormsCollector
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.card_account.card_data.CardDataPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.recent_recipients.RecentRecipientsPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting.DeletingEmployeeFragment
import com.qualeto.android.ui.fragment.auth.login.LoginFragment
import com.qualeto.android.ui.fragment.auth.recovery.send_email.SendEmailFragment
import com.qualeto.android.ui.fragment.auth.request_otp.RequestOtpFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.recent_recipients.RecentRecipientsFragment
import com.qualeto.android.ui.fragment.common.card_index.RequirementsFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.snils.SnilsFragment
import compat.ColorSpaceCompat
import org.koin.android.ext.android.getKoinScope
import confirmation.ConfirmationInteractor
import crypto.CryptoInteractor
import deposits.DepositRatesInteractor
import deposits.DepositsInteractor
import device.identity.InstallIdStore
import org.koin.core.component.KoinScopeComponent as ScopeOwner
import exif.ExifReader
import formatting.AmountFormatter
import kotlin.Function0
import imagedecode.BitmapDecoder
import imagedecode.DecodeResult
import imagedecode.DecodeUtils
import imagedecode.ExifData
import imagedecode.ExifInputStream
import imagedecode.ExifUtils
import imagedecode.ResourceMetadata
import imageutil.BitmapConfigs
import imageutil.SizeUtils
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import interactor.PaymentInteractor
import payments.PaymentTemplatesInteractor
import payments.PaymentsInteractor
import recovery.RecoveryDirections
import requisites.BankSearchInteractor
import requisites.CommissionInteractor
import requisites.PaymentFormInteractor
import requisites.PaymentsSigner
import requisites.SignatureInteractor
import requisites.SumValidator
import resources.ResourceProvider
import kotlin.Unit
import signing.SigningAnalytics
import sizing.TargetSize
import tracking.EventTracker
import uin.UinRepository
import org.koin.core.context.GlobalContext

/**
 * Pairs an action id with the object that action works on. A target of the wrong type for its id
 * fails with ClassCastException at the cast in the matching branch. Ids 0 to 28 have their own
 * branches, and every other id falls to the last branch, which expects a Me2MeBankDelegate.
 */
class ActionDispatcher(val id: Int, val target: Any?) : Function0<Any?> {

    /**
     * Returns Any? because the branches differ: Unit for plain actions, a presenter or preferences
     * object for factory branches, a possibly null value for id 15 and a DecodeResult for id 26.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val fragment = target as SnilsFragment
                // The flag is compared with true, so null or false both skip the block, and a
                // non-null binding means the fragment's view still exists. The flag is cleared
                // before the loading indicator is hidden, so a second invoke does nothing until
                // something sets it again.
                if (fragment.pendingUpdate == true && fragment.binding != null) {
                    fragment.pendingUpdate = false
                    fragment.showLoading(false)
                }
                return Unit
            }
            1 -> {
                val fragment = target as RecentRecipientsFragment
                // Falls back to the root scope when the fragment has no scope of its own
                val isScopeOwner = (fragment as Any) is ScopeOwner
                val scope = if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope
                // Each dependency repeats the scope choice made from isScopeOwner, so both lookups
                // resolve from the same scope.
                val facade = scope.get(SbpGlobalFacade::class, null, null) as SbpGlobalFacade
                val tracker = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(EventTracker::class, null, null) as EventTracker
                // A new presenter is built on every invoke; this branch keeps no reference to it.
                return RecentRecipientsPresenter(facade, tracker)
            }
            2 -> {
                val fragment = target as RequirementsFragment
                fragment.presenter.retry()
                return Unit
            }
            3 -> {
                val presenter = target as CardDataPresenter
                // The card data load is launched in the presenter's own scope, and this call
                // returns without waiting for it.
                CoroutineBuilders.launch(presenter.presenterScope, null, null, LoadCardData(presenter, null), 3)
                return Unit
            }
            4 -> {
                val presenter = (target as CardIssueFragment).presenter
                // The unblock request runs in the scope of the presenter taken from the fragment,
                // not in any scope owned by the fragment itself.
                CoroutineBuilders.launch(presenter.presenterScope, null, null, RequestUnblockCard(presenter, null), 3)
                return Unit
            }
            5 -> {
                val context = (target as InstallIdStore).context
                // Opens the file named after the package with the _preferences suffix, which is
                // the name Android uses for an app's default preferences. Mode 0 is
                // Context.MODE_PRIVATE.
                return context.getSharedPreferences(context.packageName + "_preferences", 0)
            }
            6 -> {
                val fragment = target as CheckCounterpartyFragment
                fragment.presenter.retry()
                return Unit
            }
            7 -> {
                val fragment = target as ImexResultFragment
                // The navigation arguments are read once and passed unchanged as the first
                // constructor argument.
                val args = fragment.navArgs.value as ImexResultFragmentArgs
                val isScopeOwner = (fragment as Any) is ScopeOwner
                val scope = if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope
                val resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider
                val cryptoInteractor = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(CryptoInteractor::class, null, null) as CryptoInteractor
                val context = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(Context::class, null, null) as Context
                val amountFormatter = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(AmountFormatter::class, null, null) as AmountFormatter
                // All four dependencies come from the scope chosen by the isScopeOwner test at the
                // start of this branch.
                return ImexResultPresenter(args, resourceProvider, cryptoInteractor, context, amountFormatter)
            }
            8 -> {
                val fragment = target as ConfirmWithdrawalFragment
                val presenter = fragment.presenter
                val viewState = presenter.viewState
                val mode = Mode.WITHDRAW
                val coin = presenter.args.coin
                val wallet = presenter.wallet
                val networkList = presenter.networks
                // A null network list is passed on as null, not as an empty array.
                val networks = if (networkList != null) networkList.toTypedArray() else null
                // The action always carries Mode.WITHDRAW, the coin from the presenter's arguments
                // and the presenter's current wallet.
                viewState.navigate(ToNetworkSelectionAction(coin, mode, wallet, networks))
                return Unit
            }
            9 -> {
                val fragment = target as PendingDepositFragment
                val args = fragment.navArgs.value as PendingDepositFragmentArgs
                // Unlike the branches that test for ScopeOwner, this one resolves every dependency
                // through getKoinScope on the fragment.
                val accountsInteractor = fragment.getKoinScope()
                    .get(AccountsInteractor::class, null, null) as AccountsInteractor
                val paymentsInteractor = fragment.getKoinScope()
                    .get(PaymentsInteractor::class, null, null) as PaymentsInteractor
                val resourceProvider = fragment.getKoinScope()
                    .get(ResourceProvider::class, null, null) as ResourceProvider
                val depositsInteractor = fragment.getKoinScope()
                    .get(DepositsInteractor::class, null, null) as DepositsInteractor
                val depositRatesInteractor = fragment.getKoinScope()
                    .get(DepositRatesInteractor::class, null, null) as DepositRatesInteractor
                return PendingDepositPresenter(
                    args, accountsInteractor, paymentsInteractor, resourceProvider,
                    depositsInteractor, depositRatesInteractor
                )
            }
            10 -> {
                val fragment = target as CreateInvoiceFragment
                val args = fragment.navArgs.value as CreateInvoiceFragmentArgs
                val isScopeOwner = (fragment as Any) is ScopeOwner
                val scope = if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope
                val invoiceCreator = scope.get(InvoiceCreator::class, null, null) as InvoiceCreator
                val invoiceCreationStarter = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(InvoiceCreationStarter::class, null, null) as InvoiceCreationStarter
                val invoiceFilterer = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(InvoiceFilterer::class, null, null) as InvoiceFilterer
                val accountsInteractor = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(AccountsInteractor::class, null, null) as AccountsInteractor
                val invoiceFlowProvider = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(InvoiceFlowProvider::class, null, null) as InvoiceFlowProvider
                val invoiceLoader = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(InvoiceLoader::class, null, null) as InvoiceLoader
                val invoiceResetter = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(InvoiceResetter::class, null, null) as InvoiceResetter
                val invoiceEventsListener = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(InvoiceEventsListener::class, null, null) as InvoiceEventsListener
                val invoiceStateProvider = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(InvoiceStateProvider::class, null, null) as InvoiceStateProvider
                // The navigation arguments and nine scoped dependencies are passed in the order
                // they were looked up, all from the one scope chosen above.
                return CreateInvoicePresenter(
                    args, invoiceCreator, invoiceCreationStarter, invoiceFilterer, accountsInteractor,
                    invoiceFlowProvider, invoiceLoader, invoiceResetter, invoiceEventsListener, invoiceStateProvider
                )
            }
            11 -> {
                val fragment = target as PartnersInvoicesListFragment
                fragment.presenter.refresh(true)
                return Unit
            }
            12 -> {
                val presenter = (target as BetweenAccountsFragment).presenter
                presenter.fetchRates()
                return Unit
            }
            13 -> {
                OtpConfirmationPresenter.enableResend(target as OtpConfirmationPresenter)
                return Unit
            }
            14 -> {
                val fragment = target as BudgetDetailsFragment
                val text = fragment.binding?.agencyInput?.text
                // The agency field's text is compared with a string resource. On a match the
                // period is reported as MISSING with a null value.
                if (text.toString() == fragment.requireContext().getString(2132018655)) {
                    fragment.presenter.onPaymentPeriodChanged(null, DetailsPresenter.PaymentPeriodToggle.MISSING)
                } else {
                    val period = fragment.binding?.agencyInput?.trimmedText() ?: ""
                    // The period defaults to an empty string when the binding or field is gone.
                    // Text that isKnownPrefix accepts produces no callback at all, so only text
                    // outside those prefixes is reported as a DATE period.
                    if (!fragment.isKnownPrefix(period)) {
                        val presenter = fragment.presenter
                        presenter.onPaymentPeriodChanged(
                            fragment.binding?.agencyInput?.trimmedText(),
                            DetailsPresenter.PaymentPeriodToggle.DATE
                        )
                    }
                }
                return Unit
            }
            15 -> {
                val fragment = target as SearchRecipientFragment
                val toolbar = fragment.toolbar
                if (toolbar != null) {
                    val editSearch = toolbar.editSearch
                    if (editSearch != null) {
                        // Returns whatever nonEmptyText yields for the search field.
                        return editSearch.nonEmptyText()
                    }
                }
                // A missing toolbar or search field gives null instead of text.
                return null
            }
            16 -> {
                val fragment = target as UinSearchFragment
                val isScopeOwner = (fragment as Any) is ScopeOwner
                val scope = if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope
                val accountsInteractor = scope.get(AccountsInteractor::class, null, null) as AccountsInteractor
                val uinRepository = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(UinRepository::class, null, null) as UinRepository
                val budgetPaymentsInteractor = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(BudgetPaymentsInteractor::class, null, null) as BudgetPaymentsInteractor
                val paymentTemplatesInteractor = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(PaymentTemplatesInteractor::class, null, null) as PaymentTemplatesInteractor
                val resourceProvider = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(ResourceProvider::class, null, null) as ResourceProvider
                val tracker = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(EventTracker::class, null, null) as EventTracker
                // All six dependencies come from the scope chosen by the isScopeOwner test at the
                // start of this branch.
                return UinSearchPresenter(
                    accountsInteractor, uinRepository, budgetPaymentsInteractor,
                    paymentTemplatesInteractor, resourceProvider, tracker
                )
            }
            17 -> {
                (target as PartOfPaymentsFragment).navigateUp()
                return Unit
            }
            18 -> {
                val fragment = target as SearchBankFragment
                val args = fragment.navArgs.value as SearchBankFragmentArgs
                val isScopeOwner = (fragment as Any) is ScopeOwner
                val scope = if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope
                val bankSearchInteractor = scope.get(BankSearchInteractor::class, null, null) as BankSearchInteractor
                val paymentFormInteractor = (if (isScopeOwner) (fragment as ScopeOwner).scope
                else GlobalContext.get().scopeRegistry.rootScope)
                    .get(PaymentFormInteractor::class, null, null) as PaymentFormInteractor
                // The navigation arguments come first, followed by the two interactors resolved
                // from the same scope.
                return SearchBankPresenter(args, bankSearchInteractor, paymentFormInteractor)
            }
            19 -> {
                val fragment = target as SumFragment
                // Every dependency here is resolved through getKoinScope, with no ScopeOwner test.
                val context = fragment.getKoinScope()
                    .get(Context::class, null, null) as Context
                val paymentFormInteractor = fragment.getKoinScope()
                    .get(PaymentFormInteractor::class, null, null) as PaymentFormInteractor
                val sumValidator = fragment.getKoinScope()
                    .get(SumValidator::class, null, null) as SumValidator
                val accountsInteractor = fragment.getKoinScope()
                    .get(AccountsInteractor::class, null, null) as AccountsInteractor
                val budgetLimitsInteractor = fragment.getKoinScope()
                    .get(BudgetLimitsInteractor::class, null, null) as BudgetLimitsInteractor
                val commissionInteractor = fragment.getKoinScope()
                    .get(CommissionInteractor::class, null, null) as CommissionInteractor
                val paymentsInteractor = fragment.getKoinScope()
                    .get(PaymentsInteractor::class, null, null) as PaymentsInteractor
                val resourceProvider = fragment.getKoinScope()
                    .get(ResourceProvider::class, null, null) as ResourceProvider
                return SumPresenter(
                    context, paymentFormInteractor, sumValidator, accountsInteractor,
                    budgetLimitsInteractor, commissionInteractor, paymentsInteractor, resourceProvider
                )
            }
            20 -> {
                val fragment = target as SignPaymentsFragment
                val args = fragment.navArgs.value as SignPaymentsFragmentArgs
                val accountsInteractor = fragment.getKoinScope()
                    .get(AccountsInteractor::class, null, null) as AccountsInteractor
                val paymentInteractor = fragment.getKoinScope()
                    .get(PaymentInteractor::class, null, null) as PaymentInteractor
                val paymentsSigner = fragment.getKoinScope()
                    .get(PaymentsSigner::class, null, null) as PaymentsSigner
                val confirmationInteractor = fragment.getKoinScope()
                    .get(ConfirmationInteractor::class, null, null) as ConfirmationInteractor
                val resourceProvider = fragment.getKoinScope()
                    .get(ResourceProvider::class, null, null) as ResourceProvider
                val budgetPaymentsInteractor = fragment.getKoinScope()
                    .get(BudgetPaymentsInteractor::class, null, null) as BudgetPaymentsInteractor
                val paymentFormInteractor = fragment.getKoinScope()
                    .get(PaymentFormInteractor::class, null, null) as PaymentFormInteractor
                val signatureInteractor = fragment.getKoinScope()
                    .get(SignatureInteractor::class, null, null) as SignatureInteractor
                val context = fragment.getKoinScope()
                    .get(Context::class, null, null) as Context
                val signingAnalytics = fragment.getKoinScope()
                    .get(SigningAnalytics::class, null, null) as SigningAnalytics
                // Eleven constructor arguments: the navigation arguments followed by ten
                // dependencies in their lookup order.
                return SignPaymentsPresenter(
                    args, accountsInteractor, paymentInteractor, paymentsSigner, confirmationInteractor,
                    resourceProvider, budgetPaymentsInteractor, paymentFormInteractor, signatureInteractor,
                    context, signingAnalytics
                )
            }
            21 -> {
                val presenter = target as SignPaymentsPresenter
                // The currency load is launched in the presenter's scope, and this call returns
                // without waiting for it.
                CoroutineBuilders.launch(presenter.presenterScope, null, null, LoadCurrencyCoroutine(presenter, null), 3)
                return Unit
            }
            22 -> {
                val fragment = target as AccountSelectionFragment
                val presenter = fragment.presenter
                // The screen is told to finish before the form-loading collector is launched in
                // the presenter scope. Both steps run on every invoke.
                presenter.viewState.finishScreen()
                CoroutineBuilders.launch(
                    presenter.presenterScope, null, null,
                    AccountSelectionLoadFormsCollector(presenter, null), 3
                )
                return Unit
            }
            23 -> {
                val fragment = target as AllPaymentsFragment
                val presenter = fragment.presenter
                // The UIN filter is recorded in analytics before the navigation call to the UIN
                // search direction.
                presenter.analytics.trackFilter("UIN")
                presenter.viewState.navigate(presenter.directions.uinSearch())
                return Unit
            }
            24 -> {
                val fragment = target as DeletingEmployeeFragment
                fragment.navigateUp()
                return Unit
            }
            25 -> {
                val fragment = target as LoginFragment
                // The keyboard is hidden before the slide navigation. The directions object
                // carries only an action id and no arguments.
                fragment.hideKeyboard()
                fragment.navigateSlide(ActionIdDirections(2131364028))
                return Unit
            }
            26 -> {
                // Decodes the image in stages over one buffered source. A bounds-only pass comes
                // first, then an optional EXIF read through peeks. After that comes a full decode
                // that applies the chosen config, sample size and density scaling. Last, the
                // bitmap is redrawn when EXIF calls for rotation or mirroring.
                val decoder = target as BitmapDecoder
                val options = BitmapFactory.Options()
                val decodeOptions = decoder.options
                val imageSource = decoder.source
                // The wrapper keeps any read failure in its exception field. That field is checked
                // after each pass and rethrown, so a failed read ends the decode with that
                // exception.
                val exceptionCatchingSource = BitmapDecoder.ExceptionCatchingSource(imageSource.source())
                val bufferedSource = PeekableSource(exceptionCatchingSource)

                // First pass reads only the bounds of the image
                options.inJustDecodeBounds = true
                // Reads through a peek of the buffered source, so bufferedSource itself is left
                // for the full decode at the end.
                BitmapFactory.decodeStream(PeekableSource.StreamAdapter(bufferedSource.peek()), null, options)
                val boundsException = exceptionCatchingSource.exception
                if (boundsException != null) {
                    throw boundsException
                }
                // The flag is reset here so that the later decode produces pixels and not only
                // bounds.
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // RESPECT_PERFORMANCE reads EXIF only for MIME types listed in
                // ExifUtils.supportedMimeTypes, and a null MIME type from the bounds pass means no
                // read. RESPECT_ALL always reads and IGNORE never does.
                val readExif = when (decoder.exifOrientationPolicy) {
                    ExifOrientationPolicy.RESPECT_PERFORMANCE ->
                        mimeType != null && ExifUtils.supportedMimeTypes.contains(mimeType)
                    ExifOrientationPolicy.IGNORE -> false
                    ExifOrientationPolicy.RESPECT_ALL -> true
                }
                val exifData = if (readExif) {
                    val exifReader = ExifReader(ExifInputStream(PeekableSource.StreamAdapter(bufferedSource.peek())))
                    // The default of 1 is used when the tag is absent, so a missing tag counts as
                    // not mirrored.
                    val orientation = exifReader.getAttributeInt(1, "Orientation")
                    // Orientations 2, 4, 5 and 7 are mirrored
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    ExifData(exifReader.getRotationDegrees(), isFlipped)
                } else {
                    ExifData.NONE
                }
                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                // The EXIF read also went through the wrapped source, so its failures are checked
                // before any decoding settings are built.
                val exifException = exceptionCatchingSource.exception
                if (exifException != null) {
                    throw exifException
                }

                // Immutable output is requested; when a transform is needed, a new bitmap is
                // created below rather than editing this one.
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                // A preferred color space can only be set from API 26, so on older versions
                // decodeOptions.colorSpace has no effect.
                if (sdkInt >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        ColorSpaceCompat.setPreferredColorSpace(options, colorSpace)
                    }
                }
                val premultipliedAlpha = decodeOptions.premultipliedAlpha
                val context = decodeOptions.context
                val size = decodeOptions.size
                options.inPremultiplied = premultipliedAlpha
                var config = decodeOptions.config
                // Rotated or flipped bitmaps are redrawn, which needs a software config
                if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only when it is allowed, the config is ARGB_8888 and the
                // bounds pass saw a JPEG. JPEG has no alpha channel, so dropping alpha keeps all
                // of its pixel data.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // On API 26 and up, an image whose bounds pass reported RGBA_F16 keeps that config
                // unless HARDWARE was chosen. Otherwise the config picked above is used.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config

                val metadata = imageSource.metadata()
                // A resource decoded at original size gets no subsampling. BitmapFactory instead
                // scales it from the resource's density to the screen's densityDpi.
                if (metadata is ResourceMetadata && size == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    // Zero or negative bounds mean the size is unknown, so the decode falls back
                    // to no sampling and no scaling.
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 or 270 degrees the stored width and height are swapped, so
                            // the target is compared with the image as it will look after
                            // rotation.
                            val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                            val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                            val scale = decodeOptions.scale
                            val dstWidth = if (size == TargetSize.ORIGINAL) srcWidth else SizeUtils.toPx(size.width, scale)
                            val dstHeight = if (size == TargetSize.ORIGINAL) srcHeight else SizeUtils.toPx(size.height, scale)
                            // highestOneBit rounds each ratio down to a power of two. Example: a
                            // 4000x3000 source with a 1000x1000 target gives ratios 4 and 3, so
                            // samples 4 and 2. FILL takes 2, which keeps both sides at least as
                            // large as the target, while FIT takes 4.
                            val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                            var sampleSize = when (scale) {
                                Scale.FILL -> Math.min(widthSample, heightSample)
                                Scale.FIT -> Math.max(widthSample, heightSample)
                            }
                            // A ratio below 1, as when the target is larger than the source,
                            // becomes 0 through highestOneBit, so the sample size is raised to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sample = sampleSize.toDouble()
                            // The percentages compare the target with the subsampled size. With
                            // FILL and sample 2 in the example: 1000/2000 = 0.5 and 1000/1500 ≈
                            // 0.667, and FILL keeps the larger, 0.667. With FIT and sample 4:
                            // 1000/1000 = 1.0 and 1000/750 ≈ 1.33, and FIT keeps the smaller, 1.0.
                            val widthPercent = dstWidth / (srcWidth / sample)
                            val heightPercent = dstHeight / (srcHeight / sample)
                            var scalePercent = when (scale) {
                                Scale.FILL -> Math.max(widthPercent, heightPercent)
                                Scale.FIT -> Math.min(widthPercent, heightPercent)
                            }
                            // With allowInexactSize, upscaling is dropped. A percent such as 1.5
                            // becomes 1.0, so the bitmap stays at its sampled size instead of
                            // being enlarged.
                            if (decodeOptions.allowInexactSize && scalePercent > 1.0) {
                                scalePercent = 1.0
                            }
                            // Only exact equality with 1.0 turns scaling off; the FIT example
                            // above decodes with no density scaling at all.
                            val isExact = scalePercent == 1.0
                            options.inScaled = !isExact
                            if (!isExact) {
                                // BitmapFactory scales by inTargetDensity divided by inDensity.
                                // One side is therefore fixed at Int.MAX_VALUE and the other is
                                // derived from scalePercent, giving that ratio over the full int
                                // range. For 0.667, the target density is about two thirds of
                                // Int.MAX_VALUE.
                                if (scalePercent > 1.0) {
                                    options.inDensity = b9_2.e(Int.MAX_VALUE / scalePercent)
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = b9_2.e(Int.MAX_VALUE * scalePercent)
                                }
                            }
                        } else {
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // The full decode reads bufferedSource itself after the peeks. If it throws, the
                // source is closed through CloseUtils.closeFinally with that throwable, and the
                // throwable is then rethrown.
                val decoded = try {
                    BitmapFactory.decodeStream(PeekableSource.StreamAdapter(bufferedSource), null, options)
                } catch (e: Throwable) {
                    CloseUtils.closeFinally(bufferedSource, e)
                    throw e
                }
                bufferedSource.close()
                // The wrapper is checked before the null test, so a read failure during this pass
                // is rethrown even when BitmapFactory still returned a bitmap.
                val decodeException = exceptionCatchingSource.exception
                if (decodeException != null) {
                    throw decodeException
                }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                // The bitmap's density is set to the display density, which is the density the
                // BitmapDrawable below takes from context.resources.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // Mirroring is added to the matrix before rotation, and both act about the
                    // bitmap's center.
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // Turning about the center can move the corner off the origin. Example: a
                    // 200x100 bitmap turned 90 degrees about (100, 50) maps to x 50..150 and y
                    // -50..150. The matrix is then shifted by (-50, 50) so the image starts at (0,
                    // 0) in a 100x200 output.
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // Width and height are swapped only for quarter turns, and a null bitmap
                    // config falls back to ARGB_8888.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.PAINT)
                    // The decoded bitmap is recycled once it has been drawn into the new one, so
                    // only the transformed bitmap is returned.
                    bitmap.recycle()
                    bitmap = transformed
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The result counts as sampled when the decode subsampled or applied density
                // scaling. That includes the resource-density path, where inScaled is always true.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeResult(drawable, isSampled)
            }
            27 -> {
                (target as SendEmailFragment).navigateSlideTop(RecoveryDirections(0))
                return Unit
            }
            28 -> {
                (target as RequestOtpFragment).sendOtpAgain()
                return Unit
            }
            else -> {
                (target as Me2MeBankDelegate).onAddBankClick.invoke()
                return Unit
            }
        }
    }
}
