/*
 * Maps an integer kind to one deferred action on a target object, so a single no-argument function
 * type can stand in for many different callbacks and factories. The caller builds the dispatcher
 * with a kind and a target, then calls it. invoke casts the target to the type that kind expects.
 * It then either runs a side effect on a screen or presenter and returns Unit, or builds and
 * returns a new object such as a presenter, an open helper, a DAO, a memory cache or a saved-state
 * handle. No state is kept beyond the two constructor values, so each call repeats its work from
 * scratch.
 */
package app.dispatch4

import analytics.AnalyticsEvent
import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.cache.EmptyStrongCache
import app.cache.LimitedStrongCache
import app.cache.MemoryCache
import app.cache.StrongCache
import app.cache.WeakCache
import app.codeentry.CodeEntryFragment
import app.concurrent.CoroutineBuilders as Coroutines
import app.di.scopeOf
import app.images.ImageLoading
import app.navigation.navControllerOf
import app.ui.helpers.hideFocusedViewKeyboard as hideKeyboard
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import cardactivation.navigation.ToCardActivationProcessDirections
import com.qualeto.android.core.analytics.ChatScenario
import com.qualeto.android.data.db.provider.HiceDatabase_Impl
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.ToImexConfirmationAction
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalFragment
import com.qualeto.android.feature.crypto.withdraw.confirm.ToCoinSelectionAction
import com.qualeto.android.feature.family.office.fragment.SylaVelFragment
import com.qualeto.android.feature.home.fragment.blocking.GetDataCoroutine
import com.qualeto.android.feature.home.fragment.blocking.ImsiRestrictionsFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListPresenter
import com.qualeto.android.feature.ors.fragment.company.search.confirmation.ConfirmationFragment
import com.qualeto.android.feature.ors.fragment.company.search.confirmation.ConfirmationPresenter
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.recent.BudgetRecentRecipientFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.recent.BudgetRecentRecipientPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search.SearchRecipientFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search.SearchRecipientPresenter
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.GetInfoSuspendLambda
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries.CountriesPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.common.card_index.RequirementsPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.charge.ChargeManagementPresenter
import com.qualeto.android.ui.fragment.auth.flow.promocode.PromoCodeFragment
import com.qualeto.android.ui.fragment.auth.flow.promocode.ToFlEmailAction
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment
import com.qualeto.android.ui.fragment.card_account.activation.otp.CardActivationOtpFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.common.card_index.RequirementsFragment
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.charge.ChargeManagementFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.snils.SnilsFragment
import file.dao.FileDaoImpl
import navigation.BackStackEntry
import navigation.entry.BackStackEntryState
import org.koin.android.ext.android.get
import java.io.File

/**
 * kind selects the branch in invoke, and target must be the type that branch casts to; a
 * mismatched pair fails with ClassCastException when invoked, not when constructed.
 */
class ActionDispatcher(val kind: Int, val target: Any?) : () -> Any {

    /**
     * Side-effect branches end in Unit so every branch yields a non-null Any; factory branches
     * return the new object, which the caller must cast back to the type it expects.
     */
    override fun invoke(): Any {
        // Kinds 0 to 28 have their own branches; any other value, including negatives, falls to
        // else and is treated as a ChargeManagementFragment.
        return when (kind) {
            0 -> {
                val screen = target as ActionScreen
                val action = ScreenAction(0, screen)
                // The action is stored on the screen before performAction runs, so code that reads
                // pendingAction during that call sees this same action.
                screen.pendingAction = action
                screen.performAction(true, action)
                Unit
            }
            1 -> {
                (target as SnilsFragment).submit()
                Unit
            }
            2 -> {
                // Builds the platform open helper from the settings held by the wrapper;
                // constructing an SQLiteOpenHelper does not open the database, so the file is only
                // touched when the returned helper is first used.
                val helper = target as FrameworkSQLiteOpenHelper
                val callback = helper.callback
                val name = helper.name
                val openHelper: SQLiteOpenHelper
                // Only a named database can be placed in the no-backup directory; for example,
                // name "app.db" with the flag set gives an absolute path under noBackupFilesDir,
                // which the platform excludes from backups.
                if (name != null && helper.useNoBackupDirectory) {
                    val file = File(helper.context.noBackupFilesDir, name)
                    openHelper = FrameworkSQLiteOpenHelper.OpenHelper(helper.context, file.absolutePath,
                        FrameworkSQLiteOpenHelper.DBRefHolder(), callback, helper.allowDataLossOnRecovery)
                } else {
                    // Here the bare name is passed, so the platform resolves it in the default
                    // databases directory, or opens an in-memory database when the name is null.
                    openHelper = FrameworkSQLiteOpenHelper.OpenHelper(helper.context, helper.name,
                        FrameworkSQLiteOpenHelper.DBRefHolder(), callback, helper.allowDataLossOnRecovery)
                }
                // Write-ahead logging is applied to the new helper so it matches the setting the
                // wrapper already records.
                openHelper.setWriteAheadLoggingEnabled(helper.writeAheadLoggingEnabled)
                openHelper
            }
            3 -> {
                val presenter = (target as ChatPageFragment).presenter
                // The analytics event is sent before reload, so it is recorded even if reload
                // throws.
                presenter.analytics.tracker.track(AnalyticsEvent.ChatEvent.Action("Chat.reload"))
                presenter.reload()
                Unit
            }
            4 -> {
                val fragment = target as CodeEntryFragment
                // The keyboard is hidden before the code is submitted, so it is already down when
                // the presenter reacts to the result.
                fragment.hideKeyboard()
                fragment.presenter.submitCode()
                Unit
            }
            5 -> {
                (target as CardActivationOtpFragment).navigateSlide(ToCardActivationProcessDirections(0))
                Unit
            }
            6 -> {
                val fragment = target as RequirementsFragment
                // Navigation args come from the fragment, the second dependency from the
                // fragment's own Koin scope and the third from the default Koin lookup, each
                // resolved by the constructor parameter's type.
                RequirementsPresenter(fragment.args, scopeOf(fragment).get(), fragment.get())
            }
            // Each call builds a new DAO over the given database; no instance is cached here.
            7 -> FileDaoImpl(target as HiceDatabase_Impl)
            8 -> {
                // Pops back to a fixed destination id; the false flag keeps that destination
                // itself on the stack.
                navControllerOf(target as PaymentOtpFragment).popBackStack(2131361924, false)
                Unit
            }
            9 -> {
                val fragment = target as ExchangeCryptoFragment
                // Each fragment.get() call asks Koin for one constructor parameter, resolved
                // separately by that parameter's type.
                ExchangeCryptoPresenter(fragment.get(), fragment.get(), fragment.get(), fragment.get())
            }
            10 -> {
                val presenter = (target as CryptoOperationFragment).presenter
                val operation = presenter.operation
                // Both the operation and its id may be null; if either is, no sheet is shown and
                // the branch still returns Unit.
                if (operation != null) {
                    val operationId = operation.operationId
                    if (operationId != null) {
                        presenter.viewState.showBottomSheet(ToImexConfirmationAction(operationId))
                    }
                }
                Unit
            }
            11 -> {
                val viewState = (target as ConfirmWithdrawalFragment).presenter.viewState
                val mode = Mode.WITHDRAW
                viewState.showBottomSheet(ToCoinSelectionAction(mode))
                Unit
            }
            12 -> {
                val presenter = (target as SylaVelFragment).presenter
                // The FAMILY_OFFICE chat scenario is marked with false before the sheet is built,
                // and the sheet content comes from the navigator rather than a fixed action.
                presenter.chatRepository.markScenario(ChatScenario.FAMILY_OFFICE, false)
                presenter.viewState.showBottomSheet(presenter.navigator.buildAction())
                Unit
            }
            13 -> {
                val presenter = (target as ImsiRestrictionsFragment).presenter
                // Starts the data load in the presenter's own scope and returns Unit right after
                // the launch call, without waiting for the coroutine.
                Coroutines.launch(presenter.scope, null, null, GetDataCoroutine(presenter, null), 3)
                Unit
            }
            14 -> {
                (target as CreateInvoiceFragment).presenter.submit()
                Unit
            }
            15 -> {
                val fragment = target as InvoicingListFragment
                InvoicingListPresenter(fragment.get(), fragment.get(), fragment.get())
            }
            16 -> {
                val fragment = target as ConfirmationFragment
                // Navigation args are passed first, followed by four Koin-resolved dependencies.
                ConfirmationPresenter(fragment.args, fragment.get(), fragment.get(), fragment.get(), fragment.get())
            }
            17 -> {
                val presenter = (target as MeetingFragment).presenter
                // The presenter's own pendingAction is passed back into submit, so submit acts on
                // whatever action the presenter currently holds.
                presenter.submit(presenter.pendingAction)
                Unit
            }
            18 -> {
                (target as OtpConfirmationPresenter).viewState.hideProgress()
                Unit
            }
            19 -> {
                val fragment = target as BudgetRecentRecipientFragment
                BudgetRecentRecipientPresenter(fragment.get(), fragment.get(), fragment.get(), fragment.get(), fragment.get())
            }
            20 -> {
                val fragment = target as SearchRecipientFragment
                SearchRecipientPresenter(fragment.args, fragment.get(), fragment.get(), fragment.get())
            }
            21 -> {
                (target as com.qualeto.android.feature.payment.signature.ui.fragment.confirmation.OtpConfirmationPresenter)
                    .viewState.hideProgress()
                Unit
            }
            22 -> {
                val presenter = (target as AllPaymentsFragment).presenter
                presenter.refresher.track("SBP_QR")
                presenter.viewState.showBottomSheet(presenter.dataSource.load())
                Unit
            }
            23 -> {
                (target as CountriesPresenter).viewState.hideProgress()
                Unit
            }
            24 -> {
                val presenter = target as PaymentPresenter
                // viewState is nullable here, and when it is null both calls are skipped;
                // otherwise the stack is popped to a fixed destination, keeping it, before
                // progress is hidden.
                presenter.viewState?.popBackStack(2131363567, false)
                presenter.viewState?.hideProgress()
                Unit
            }
            25 -> {
                (target as PromoCodeFragment).navigateSlideTop(ToFlEmailAction(null, null))
                Unit
            }
            26 -> {
                val context = (target as ImageLoading.Builder).context
                // Default share of the app's memory class given to the image cache; low-RAM
                // devices get 0.15 instead.
                var percent = 0.2
                try {
                    // Any exception from the system service lookup keeps the 0.2 default rather
                    // than failing the cache build.
                    if (context.getSystemService(ActivityManager::class.java).isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                    // keeps the default share of memory
                }
                val weakCache = WeakCache()
                var maxSize = 0
                // maxSize stays 0 when percent is not positive, which selects the empty strong
                // cache below.
                if (percent > 0.0) {
                    var memoryClassMb = 256
                    try {
                        val activityManager = context.getSystemService(ActivityManager::class.java)
                        // Apps that declare a large heap use the larger memory class; if the
                        // lookup throws, 256 MB is assumed.
                        memoryClassMb = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                            activityManager.largeMemoryClass
                        } else {
                            activityManager.memoryClass
                        }
                    } catch (e: Exception) {
                        // keeps the default memory class
                    }
                    val bytesPerKb = 1024.0
                    // Converts megabytes to bytes: for example, 0.2 × 256 MB gives 53,687,091
                    // bytes, and on a low-RAM device 0.15 × 256 MB gives 40,265,318.
                    maxSize = (percent * memoryClassMb * bytesPerKb * bytesPerKb).toInt()
                }
                // Both strong cache variants are built over the same WeakCache instance that
                // MemoryCache also receives, so the three objects share one weak store.
                val strongCache: StrongCache = if (maxSize > 0) LimitedStrongCache(maxSize, weakCache) else EmptyStrongCache(weakCache)
                MemoryCache(strongCache, weakCache)
            }
            27 -> {
                val state = (target as BackStackEntry).state
                // The handle may only be read once the entry's saved state is attached, that is
                // after it joins the back stack, and never after its lifecycle reaches DESTROYED;
                // each case throws IllegalStateException.
                if (!state.isSavedStateAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // A provider with the entry as owner and the entry's default factory creates or
                // reuses the view model that holds the handle.
                val provider = ViewModelProvider.create(state.entry, state.defaultFactory)
                val modelClass = BackStackEntryState.HandleViewModel::class
                val viewModels = provider.a
                // Anonymous and local classes have no qualified name and are rejected; otherwise
                // the key is the default key prefix plus the class name, so repeated calls for the
                // same entry look up the same key.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (viewModels.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
                    as BackStackEntryState.HandleViewModel).handle
            }
            28 -> {
                val presenter = (target as PaymentConfirmationFragment).presenter
                // Same launch pattern as kind 13: the info load runs in the presenter's scope and
                // Unit is returned right after launching.
                Coroutines.launch(presenter.scope, null, null, GetInfoSuspendLambda(presenter, null), 3)
                Unit
            }
            else -> {
                // Reached for kind 29 and any other unmatched value; builds the presenter from the
                // fragment's args plus three Koin-resolved dependencies.
                val fragment = target as ChargeManagementFragment
                ChargeManagementPresenter(fragment.args, fragment.get(), fragment.get(), fragment.get())
            }
        }
    }
}
