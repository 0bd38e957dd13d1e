/*
 * Wraps an integer kind and an untyped target in a no-argument callable, so one class can stand in
 * for many small fragment, presenter and view actions. Each call to invoke casts target to the
 * type the chosen branch expects. The branch then either performs a side effect and yields Unit,
 * or builds an object and returns it. Side effects include navigating, launching a coroutine on a
 * presenter scope and updating a view state. Presenters are built from the fragment's nav
 * arguments plus dependencies resolved through Koin's get on the fragment. Both fields are fixed
 * at construction, so an instance always runs the same branch.
 */
package app.activation.nav

import androidx.navigation.ActionOnlyNavDirections
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateActionFinallyIfExists as navigateIfExists
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import app.ui.helpers.navigateUp
import app.ui.helpers.nonEmptyText
import app.ui.helpers.openAppSettings
import app.ui.helpers.popBackStack as popBackStackTo
import app.ui.helpers.textOf
import app.ui.ErrorRetryLayout
import binding.CreatePasswordBinding
import com.qualeto.android.R
import com.qualeto.android.data.db.provider.HiceDatabase_Impl
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment
import com.qualeto.android.feature.crypto.wallet.main.WalletMainFragment
import com.qualeto.android.feature.crypto.wallet.main.WalletMainPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer.OperationViewerFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer.OperationViewerPresenter
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search.SearchPayerFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search.SearchPayerPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListPresenter
import com.qualeto.android.feature.ors.fragment.company.search.confirmation.ConfirmationFragment
import com.qualeto.android.feature.ors.fragment.meeting.city.SearchCityPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search.SearchRecipientFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentPresenter
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionFragment
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.card_account.card_data.CardDataPresenter
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantPresenter
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.SuspendPaymentsFragment
import com.qualeto.android.ui.fragment.auth.recovery.reset_password.ResetPasswordFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.payment.new_payment_preview.NewPaymentPreviewFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.snils.SnilsFragment
import com.qualeto.core.ui.widget.ButtonBar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import com.qualeto.android.ui.fragment.auth.create_password.BaseCreatePasswordFragment
import okio.Path.Companion.toOkioPath

/**
 * Runs one of 29 actions picked by kind. The target must be of the type that kind casts to, or a
 * ClassCastException is thrown. Every kind outside 0..27, and 25, falls into the last branch, not just 28
 * and up. Action kinds return Unit. Kinds 4, 8, 9, 10, 11, 13, 19, 22 and 24 return the object
 * they build or fetch, and 17 returns the search text or null.
 */
class FragmentActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The when has branches for 0 through 24 and 26 through 28. Kind 25, negative kinds and
        // anything above 28 all reach else. For example, kind 25 treats target as a
        // SigningOrderFragment.
        return when (kind) {
            0 -> {
                val frag = target as SnilsFragment
                // The flag and keyboard are changed only while the flag reads false. Once it is
                // set to true, repeat calls do nothing until something else resets it.
                if (frag.isVisibleFlag == false) {
                    frag.isVisibleFlag = true
                    frag.setKeyboardVisible(true)
                }
                Unit
            }
            1 -> {
                val presenter = target as CardDataPresenter
                // loadCardInfo runs in a coroutine on the presenter's own scope, so invoke returns
                // before loading finishes and the work lives only as long as that scope.
                presenter.scope.launch { presenter.loadCardInfo() }
                Unit
            }
            2 -> {
                val frag = target as CardIssueFragment
                // The action is given as a literal resource id, not an R.id reference. It must
                // name an action reachable from this fragment's current destination for the
                // navigation to succeed.
                frag.navigateSlideTop(ActionOnlyNavDirections(2131363846))
                Unit
            }
            3 -> {
                val frag = target as NewPaymentPreviewFragment
                frag.popBackStackTo(R.id.fragment_payment, false)
                Unit
            }
            4 -> {
                val db = target as HiceDatabase_Impl
                // A new DAO is built around the given database on every call and nothing here
                // keeps it, so a caller that needs one shared instance must hold on to the result.
                app.applicationform.ApplicationFormDaoImpl(db)
            }
            5 -> {
                val fragment = target as BaseCreatePasswordFragment
                // The binding is cast to a nullable type. When it is null, or the input layout has
                // no edit text, no password is applied and the branch still returns Unit.
                val binding = fragment.binding as CreatePasswordBinding?
                if (binding != null) {
                    val editText = binding.inputLayout.editText
                    if (editText != null) {
                        fragment.applyPassword(editText.textOf())
                    }
                }
                Unit
            }
            6 -> {
                val frag = target as CheckCounterpartyFragment
                val presenter = frag.presenter
                presenter.onNextClick()
                Unit
            }
            7 -> {
                val buttonBar = target as ButtonBar
                buttonBar.hideKeyboard()
                Unit
            }
            8 -> {
                val fragment = target as WalletMainFragment
                // Koin's get on the fragment resolves the dependency by the parameter type that
                // the WalletMainPresenter constructor declares.
                WalletMainPresenter(fragment.get())
            }
            9 -> {
                val fragment = target as OperationViewerFragment
                val args = fragment.navArgs
                // Each get() call resolves the type at its own parameter position, so reordering
                // the constructor parameters changes which dependency Koin is asked for at each
                // slot.
                OperationViewerPresenter(
                    args,
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get()
                )
            }
            10 -> {
                val fragment = target as AccountFragment
                val args = fragment.arguments
                // getInt returns 0 when POSITION is absent, so the position is null only when
                // arguments itself is null. SKELETON becomes false both when its key is missing
                // and when there are no arguments.
                AccountPresenter(
                    fragment.get(),
                    args?.getInt("POSITION"),
                    args?.getBoolean("SKELETON", false) ?: false,
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get()
                )
            }
            11 -> {
                val frag = target as SearchPayerFragment
                val navArgs = frag.navArgs
                SearchPayerPresenter(navArgs, frag.get(), frag.get())
            }
            12 -> {
                val frag = target as SignatureAdditionFragment
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this branch must run while the fragment has a context; the same holds for kind
                // 19.
                frag.requireContext().openAppSettings()
                Unit
            }
            13 -> {
                val frag = target as PartnersInvoicesListFragment
                val navArgs = frag.navArgs
                PartnersInvoicesListPresenter(
                    navArgs,
                    frag.get(),
                    frag.get(),
                    frag.get()
                )
            }
            14 -> {
                val frag = target as ConfirmationFragment
                frag.navigateUp()
                Unit
            }
            15 -> {
                val presenter = target as SearchCityPresenter
                // The message is a literal string resource id passed straight to the view state.
                presenter.viewState.showToast(2131363338)
                Unit
            }
            16 -> {
                val presenter = target as OtpConfirmationPresenter
                presenter.viewState.hideProgress()
                Unit
            }
            17 -> {
                val frag = target as SearchRecipientFragment
                // Each safe call yields null if the toolbar or its search field is absent.
                // Otherwise invoke returns whatever nonEmptyText gives for that field, not Unit.
                frag.toolbar?.editSearch?.nonEmptyText()
            }
            18 -> {
                val frag = target as SignPaymentsFragment
                val presenter = frag.presenter
                presenter.refreshSelectedEvents()
                Unit
            }
            19 -> {
                val fragment = target as ForeignCurrencyPaymentFragment
                val args = fragment.navArgs
                val context = fragment.requireContext()
                ForeignCurrencyPaymentPresenter(
                    args,
                    context,
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get()
                )
            }
            20 -> {
                val frag = target as AccountSelectionFragment
                val presenter = frag.presenter
                // Like kind 1, this only starts loadForms on the presenter's scope and returns
                // without waiting for it.
                presenter.scope.launch { presenter.loadForms() }
                Unit
            }
            21 -> {
                val fragment = target as AllPaymentsFragment
                val presenter = fragment.presenter
                // The tracker event is logged first. The bottom sheet is then shown with the items
                // that resultsDataSource returns for a null argument.
                presenter.tracker.logEvent("ENS")
                val view = presenter.viewState
                view.showBottomSheet(presenter.resultsDataSource.getItems(null))
                Unit
            }
            22 -> {
                val frag = target as NewMerchantFragment
                NewMerchantPresenter(frag.get(), frag.get())
            }
            23 -> {
                val frag = target as SuspendPaymentsFragment
                frag.navigateUp()
                Unit
            }
            24 -> {
                val builder = target as f2.d_2.a_2
                val holder = t2.o_2.a
                // Only builder.a is used from the target, as the source of cacheDir when the
                // shared value still has to be built.
                val context = builder.a
                // Lazily creates the shared disk cache once, guarded by the holder's lock
                val cache = synchronized(holder) {
                    // The null check sits inside the lock, so two threads cannot both see null and
                    // build separate instances. The first one in stores its result in t2.o_2.b,
                    // and later callers return that same object.
                    var diskCache = t2.o_2.b
                    if (diskCache == null) {
                        val diskCacheBuilder = h2.a_2.a_3()
                        // A null cacheDir throws before anything is stored. The shared field stays
                        // null, so a later call tries again.
                        val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                        // The boolean result of mkdirs is ignored; it is false both when creation
                        // fails and when the directory already exists.
                        cacheDir.mkdirs()
                        val file = cacheDir.resolve("image_cache")
                        // The image_cache subdirectory is converted to an okio Path and assigned
                        // to the builder before its a() call produces the value that gets stored.
                        diskCacheBuilder.a = file.toOkioPath()
                        diskCache = diskCacheBuilder.a()
                        t2.o_2.b = diskCache
                    }
                    diskCache
                }
                cache
            }
            26 -> {
                val frag = target as ResetPasswordFragment
                frag.navigateIfExists(ActionOnlyNavDirections(2131363812))
                Unit
            }
            27 -> {
                val fragment = target as SbpSettingsBankListFragment
                val presenter = fragment.presenter
                presenter.startLoadingBankList()
                Unit
            }
            28 -> {
                val layout = target as ErrorRetryLayout
                // The branch only invokes whatever retry callback is currently set on the layout
                // and adds no handling of its own.
                layout.onRetryListener.invoke()
                Unit
            }
            else -> {
                // Reached for kind 25 and for any kind below 0 or above 28. As with kinds 1 and
                // 20, loadInfo is launched on the presenter's scope and Unit returns at once.
                val frag = target as SigningOrderFragment
                val presenter = frag.presenter
                presenter.scope.launch { presenter.loadInfo() }
                Unit
            }
        }
    }
}
