/*
 * Runs one of a set of deferred UI actions or object factories. An integer kind picks the branch,
 * and the stored target is cast to the type that branch expects. Each branch reads fields of a
 * fragment or presenter, then does one of three things: calls a view or presenter method, launches
 * work in the presenter's coroutine scope, or builds and returns a new object. Builder branches
 * return the new presenter or DAO, and every other branch ends by returning Unit. Only kind and
 * target are fixed at construction, so each invoke call repeats the same action on the same
 * target.
 */
package app.dispatch2

import accounts.AccountsInteractor
import app.analytics.CryptoAnalytics as AnalyticsTracker
import android.content.Context
import com.qualeto.android.data.db.provider.HiceDatabase_Impl
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.feature.common.payment.RestrictionsPresenter
import com.qualeto.android.feature.crypto.auth.kyc.KycFragment
import com.qualeto.android.feature.crypto.auth.kyc.KycPresenter
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment
import com.qualeto.android.feature.crypto.wallet.add.AddWalletPresenter
import com.qualeto.android.feature.crypto.wallet.list.LoadWalletsCoroutine
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment
import com.qualeto.android.feature.crypto.wallet.list.WalletListPresenter
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment
import com.qualeto.android.feature.crypto.withdraw.WithdrawalPresenter
import com.qualeto.android.feature.events.ixvilin.IxviLinPresenter
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter
import com.qualeto.android.feature.home.fragment.operations.OperationsFragment
import com.qualeto.android.feature.home.fragment.operations.OperationsPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.company.search.SearchCompanyFragment
import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsFragment
import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsPresenter
import com.qualeto.android.feature.ors.fragment.reject.RejectFragment
import com.qualeto.android.feature.ors.fragment.reject.RejectPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypePresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentPresenter
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter
import com.qualeto.android.feature.profile.level.getDataCoroutine
import com.qualeto.android.feature.profile.level.LevelOfTrustFragment
import com.qualeto.android.feature.profile.level.LevelOfTrustPresenter
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.payments.ui.allpayments.AllPaymentsPresenter
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter
import com.qualeto.android.presentation.presenter.card_account.management.change_pin_code.ChangePinCodePresenter
import com.qualeto.android.presentation.presenter.card_account.management.reissue.otp.CardReissueOtpPresenter
import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.splash.SplashPresenter
import com.qualeto.android.ui.fragment.business_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.business_account.statements.StatementsFragment
import com.qualeto.android.ui.fragment.card_account.management.change_pin_code.ChangePinCodeFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import com.qualeto.core.ui.common.presentation.CommonView
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import crypto.CommissionInteractor
import crypto.CryptoInteractor
import crypto.WalletInteractor
import crypto.WalletValidator
import crypto.WithdrawalInteractor
import app.bankaccount.OrganizationDaoImpl
import documents.DocumentsInteractor
import files.FileInteractor
import filters.FiltersStorage
import limits.LimitsInteractor
import navigation.FragmentNavigation
import operations.OperationsFilterInteractor
import operations.OperationsInteractor
import ors.OrsInteractor
import payments.BanksInteractor
import payments.DocumentTypesInteractor
import app.changepin.CheckPasswordCoroutine
import rejection.RejectInteractor
import requisites.RecipientsInteractor
import requisites.RequisitesInteractor
import requisites.RequisitesValidator
import settings.SettingsInteractor
import app.statements.ReferencesLoaderJob
import taxes.EnsInteractor
import taxes.TaxDebtInteractor
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent
import org.koin.android.ext.android.getKoinScope

/**
 * Runs one of several deferred actions, or builds a presenter, chosen by [kind] for [target].
 */
class ActionInvoker(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : () -> Any? {
    /**
     * Kinds 0 through 28 each have their own branch. Every other value, including negative ones,
     * falls to the else branch, so a kind outside that range is never rejected but runs the
     * AllPaymentsFragment branch. A target of the wrong type makes the cast in the chosen branch
     * throw ClassCastException before any side effect.
     */
    override fun invoke(): Any? {
        when (kind) {
            // The ?. call skips onAction when the fragment has no action callback, and the method
            // then just returns Unit.
            0 -> {
                (target as RequisitesFragment).actionCallback?.onAction()
            }

            1 -> {
                val fragment = target as StatementsFragment
                val presenter: StatementsPresenter = fragment.presenter
                val companyType: CompanyType = presenter.companyProfile.type
                // The company type is read before launching, so the job gets the value current at
                // dispatch time, not whatever the profile holds when the coroutine starts running.
                presenter.scope.launch { ReferencesLoaderJob(presenter, companyType).run() }
            }

            2 -> {
                val fragment = target as PaymentFragment
                val presenter: PaymentPresenter = fragment.presenter
                val viewState = presenter.viewState
                // The early return gives the same Unit as the fall-through at the end, so the
                // caller sees Unit whether or not a view is attached. Without a view, nothing is
                // shown.
                if (viewState != null) {
                    viewState.showPayment(presenter.paymentArgs.value)
                    return Unit

                }
            }

            3 -> {
                (target as RestrictionsPresenter).onRetry()
            }

            4 -> {
                (target as SplashPresenter).onRetry()
            }

            5 -> {
                val presenter: ChangePinCodePresenter =
                    (target as ChangePinCodeFragment).presenter
                // Input is unlocked first. Each outcome below that shows a message sets
                // inputLocked back to true, while the success path and a code or repeat code not
                // yet four characters long leave it unlocked.
                presenter.inputLocked = false
                // The login type is fixed to NEW_CODE here, so the identity check below always
                // passes and only the length tests and matchers decide the branch.
                val codeLoginType: CodeLoginType = CodeLoginType.NEW_CODE
                if (presenter.code.length == 4) {
                    val isNewCode: Boolean = codeLoginType === CodeLoginType.NEW_CODE
                    if (isNewCode) {
                        // A four-character code is rejected when it matches the simple-code
                        // pattern or fails the format pattern. For example, a code the format
                        // matcher refuses lands here even if the simple matcher does not match it.
                        if (presenter.simpleCodeMatcher.matches(presenter.code) || !presenter.codeFormatMatcher.matches(
                                presenter.code
                            )
                        ) {
                            // The code is cleared before input is locked and the error is shown,
                            // so the next entry starts from an empty code.
                            presenter.clearCode()
                            presenter.inputLocked = true
                            presenter.viewState.showInvalidCode()
                        } else if (!presenter.isRepeating) {
                            // On the first valid entry the presenter switches to repeat mode and
                            // asks for the code again. The first code is not cleared, which keeps
                            // it for the later comparison.
                            presenter.isRepeating = true
                            presenter.inputLocked = true
                            presenter.viewState.showRepeatCode()
                        } else if (presenter.repeatCode.length == 4) {
                            // Reached only when the repeat code also has four characters. A
                            // mismatch resets isRepeating so the next entry counts as a first
                            // entry again, and the code is cleared after the mismatch message is
                            // shown.
                            if (presenter.repeatCode != presenter.code) {
                                presenter.isRepeating = false
                                presenter.inputLocked = true
                                presenter.viewState.showCodesMismatch()
                                presenter.clearCode()
                            } else {
                                // Both codes match, so loading is shown and
                                // CheckPasswordCoroutine, built with the presenter and a null
                                // second argument, is launched as the block in the presenter's
                                // scope.
                                presenter.viewState?.showLoading()
                                presenter.scope.launch(block = CheckPasswordCoroutine(
                                        presenter,
                                        null,
                                    ))
                            }
                        }
                    }
                }
            }

            6 -> {
                val tab = target as TabProgressGroup
                // Passes the group's own position to its tab layout.
                tab.tabLayout.m(tab.position)
            }

            7 -> {
                // Each call returns a new OrganizationDaoImpl bound to the given database, so
                // repeated invocations yield separate instances.
                return OrganizationDaoImpl((target as HiceDatabase_Impl))
            }

            8 -> {
                // This branch casts viewState to CommonView before popping, while branch 9 passes
                // the view state directly. Both pop with the same destination id and the same
                // false and 4 arguments.
                val viewState = (target as CardReissueOtpPresenter).viewState as CommonView
                CommonView.Actions.popTo(viewState, 2131362213, false, 4)
            }

            9 -> {
                val viewState = (target as CardReissuePresenter).viewState
                CommonView.Actions.popTo(viewState, 2131362213, false, 4)
            }

            10 -> {
                val fragment = target as ProfileFragment
                // An ActionOnlyNavDirections carries only the action id and no arguments, so the
                // destination gets no bundle from this call.
                FragmentNavigation.navigate(fragment, androidx.navigation.ActionOnlyNavDirections(2131363900))
            }

            11 -> {
                val fragment = target as KycFragment
                val presenter: KycPresenter = fragment.presenter
                // The current user is read from the session at call time and passed to the view as
                // is.
                val current = presenter.userSession.getCurrent()
                presenter.viewState.showData(current)
            }

            12 -> {
                val fragment = target as LimitsFragment
                fragment.presenter.loadLimits(true)
            }

            13 -> {
                val fragment = target as AddWalletFragment
                // Dependencies come from the fragment's own scope when it is an KoinScopeComponent. Otherwise
                // they come from KoinComponent.a_3, and the cast to ScopeRegistry throws if that holds another
                // type.
                val scope =
                    if (fragment is KoinScopeComponent) {
                        fragment.scope
                    } else {
                        GlobalContext.get().scopeRegistry.rootScope
                    }
                // Dependencies are resolved in the constructor's parameter order, with no
                // qualifier and no parameters. Each get throws if the scope cannot provide the
                // type, so the presenter is built only when all four resolve.
                return AddWalletPresenter(
                    scope.get(WalletInteractor::class, null, null),
                    scope.get(CryptoInteractor::class, null, null),
                    scope.get(WalletValidator::class, null, null),
                    scope.get(AnalyticsTracker::class, null, null),
                )
            }

            14 -> {
                val fragment = target as WalletListFragment
                val presenter: WalletListPresenter = fragment.presenter
                // Refreshing is turned on before the load is launched, so the indicator is already
                // showing when the coroutine starts.
                presenter.viewState.setRefreshing(true)
                presenter.scope.launch { LoadWalletsCoroutine(presenter)() }
            }

            15 -> {
                val fragment = target as WithdrawalFragment
                val scope =
                    if (fragment is KoinScopeComponent) {
                        fragment.scope
                    } else {
                        GlobalContext.get().scopeRegistry.rootScope
                    }
                // The first argument is read from fragment.args.value at build time, so the
                // fragment's arguments must be readable by then. The other six come from the scope
                // in constructor order.
                return WithdrawalPresenter(
                    fragment.args.value,
                    scope.get(AccountsInteractor::class, null, null),
                    scope.get(OperationsInteractor::class, null, null),
                    scope.get(LimitsInteractor::class, null, null),
                    scope.get(WithdrawalInteractor::class, null, null),
                    scope.get(CommissionInteractor::class, null, null),
                    scope.get(AnalyticsTracker::class, null, null),
                )
            }

            16 -> {
                val bookingId = (target as IxviLinPresenter).viewState
                // The variable named bookingId holds the presenter's view state, and this branch
                // only closes that view.
                bookingId.close()
            }

            17 -> {
                val bookingId = (target as AccountPresenter).viewState
                bookingId.showMessage(2132018157, null)
            }

            18 -> {
                val fragment = target as OperationsFragment
                val scope =
                    if (fragment is KoinScopeComponent) {
                        fragment.scope
                    } else {
                        GlobalContext.get().scopeRegistry.rootScope
                    }
                // fragment.arguments is passed as is. It is null when the fragment was created
                // without arguments, and the presenter then receives that null.
                return OperationsPresenter(
                    fragment.arguments,
                    scope.get(OperationsInteractor::class, null, null),
                    scope.get(OperationsFilterInteractor::class, null, null),
                    scope.get(DocumentsInteractor::class, null, null),
                    scope.get(SettingsInteractor::class, null, null),
                    scope.get(FiltersStorage::class, null, null),
                    scope.get(AccountsInteractor::class, null, null),
                )
            }

            19 -> {
                val fragment = target as SignatureFragment
                // The addition screen is opened through the presenter in its SIGNATURE mode, not
                // by the fragment itself.
                fragment.presenter.openAddition(
                    SignatureAdditionFragment.AdditionType.SIGNATURE,
                )
            }

            20 -> {
                val fragment = target as SearchCompanyFragment
                // Only the loading state is hidden; no other fragment state changes here.
                fragment.showLoading(false)
            }

            21 -> {
                val fragment = target as SigningDocumentsFragment
                val scope =
                    if (fragment is KoinScopeComponent) {
                        fragment.scope
                    } else {
                        GlobalContext.get().scopeRegistry.rootScope
                    }
                // The delegate is taken from fragment.presenterDelegate.value, so it is resolved
                // when the presenter is built. Only the two services come from the scope.
                return SigningDocumentsPresenter(
                    fragment.presenterDelegate.value,
                    scope.get(OrsInteractor::class, null, null),
                    scope.get(FileInteractor::class, null, null),
                )
            }

            22 -> {
                val fragment = target as RejectFragment
                val scope =
                    if (fragment is KoinScopeComponent) {
                        fragment.scope
                    } else {
                        GlobalContext.get().scopeRegistry.rootScope
                    }
                // Navigation arguments are read at build time, and the reject service is the only
                // dependency resolved from the scope.
                return RejectPresenter(
                    fragment.navArgs.value,
                    scope.get(RejectInteractor::class, null, null),
                )
            }

            23 -> {
                val fragment = target as DocumentTypeFragment
                // This presenter resolves its one dependency through fragment.getKoinScope() instead of
                // the KoinScopeComponent scope check used by the other builders.
                return DocumentTypePresenter(
                    fragment.getKoinScope().get(DocumentTypesInteractor::class, null, null),
                )
            }

            24 -> {
                val fragment = target as EnsPaymentFragment
                val scope =
                    if (fragment is KoinScopeComponent) {
                        fragment.scope
                    } else {
                        GlobalContext.get().scopeRegistry.rootScope
                    }
                // The Android Context is resolved from the scope like the services, so the chosen
                // scope must define a Context or this get throws.
                return EnsPaymentPresenter(
                    fragment.navArgs.value,
                    scope.get(Context::class, null, null),
                    scope.get(EnsInteractor::class, null, null),
                    scope.get(TaxDebtInteractor::class, null, null),
                )
            }

            25 -> {
                val fragment = target as FromFile1cPaymentFragment
                // File selection is delegated to the fragment's presenter.
                fragment.presenter.selectFile()
            }

            26 -> {
                val fragment = target as BankFragment
                val scope =
                    if (fragment is KoinScopeComponent) {
                        fragment.scope
                    } else {
                        GlobalContext.get().scopeRegistry.rootScope
                    }
                // All five services are resolved in constructor order and none come from fragment
                // arguments, so the presenter depends only on the chosen scope.
                return BankPresenter(
                    scope.get(RequisitesInteractor::class, null, null),
                    scope.get(BanksInteractor::class, null, null),
                    scope.get(RecipientsInteractor::class, null, null),
                    scope.get(RequisitesValidator::class, null, null),
                    scope.get(AccountsInteractor::class, null, null),
                )
            }

            // Here the target is the presenter itself, not a fragment, and send is called on it
            // directly.
            27 -> {
                (target as SendingPresenter).send()
            }

            28 -> {
                val fragment = target as LevelOfTrustFragment
                val presenter: LevelOfTrustPresenter = fragment.presenter
                // The presenter's getDataCoroutine extension runs inside the presenter's own
                // scope, so cancelling that scope cancels this work.
                presenter.scope.launch { presenter.getDataCoroutine() }
            }

            else -> {
                // Every kind not matched above reaches this branch, so an unexpected kind with any
                // other target type throws ClassCastException here.
                val fragment = target as AllPaymentsFragment
                val presenter: AllPaymentsPresenter = fragment.presenter
                // The refresher is called with the key "CARD_NUMBER" before the data source is
                // read, so the data shown is read after that call returns.
                presenter.refresher.refresh("CARD_NUMBER")
                presenter.viewState.showData(
                    presenter.dataSource.getData(),
                )
            }
        }
        // Action branches, and branches that finish without their own return, all end here, so the
        // caller receives Unit rather than null.
        return Unit
    }
}
