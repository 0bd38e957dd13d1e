/*
 * Tells Moxy about the one presenter field of ClosingConfirmationFragment, then builds and stores
 * that presenter. getPresenterFields describes the field by its tag and class. When Moxy needs an
 * instance, providePresenter builds it from the fragment's navigation args and three Koin-resolved
 * dependencies, and bind writes it into the fragment's presenter property. That field order means
 * the fragment's args must be readable by the time the presenter is first created.
 */
package com.qualeto.android.ui.fragment.business_account.management.closing.confirmation

import app.exchange.controls.AdditionalAccountsInteractor
import androidx.fragment.app.Fragment
import com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation.ClosingConfirmationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext
import bank.repository.BankAccountRepository
import app.util.AppUtils
import selection.AccountSelectionInteractor

class `ClosingConfirmationFragment$$PresentersBinder` : PresenterBinder<ClosingConfirmationFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ClosingConfirmationFragment>> {
        // The capacity of one matches the single presenter field that is added.
        val presenters = ArrayList<PresenterField<in ClosingConfirmationFragment>>(1)
        presenters.add(
            PresenterBindingField(
                "presenter",
                null,
                ClosingConfirmationPresenter::class.java
            )
        )
        return presenters
    }

    inner class PresenterBindingField(
        tag: String,
        moxyReflectorPresenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<ClosingConfirmationFragment>(
        tag,
        moxyReflectorPresenterId,
        presenterClass
    ) {
        override fun bind(target: ClosingConfirmationFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of any other type.
            target.presenter = presenter as ClosingConfirmationPresenter
        }

        /**
         * The first two dependencies come from the fragment's own scope when it is an
         * AndroidScopeComponent, and from the root scope otherwise. The third always comes from
         * the scope that AppUtils gets or creates for the fragment. Reading `args.value` here
         * parses the arguments at presenter creation, so a fragment without arguments fails at
         * this point.
         */
        override fun providePresenter(delegated: ClosingConfirmationFragment): MvpPresenter<*> {
            val targetFragment = delegated
            // Fragments with their own scope resolve from it, others from the root scope
            val haveTargetFragment: Boolean = targetFragment is AndroidScopeComponent
            return ClosingConfirmationPresenter(
                confirmationInfo = targetFragment.args.value,
                bankAccountProvider = (
                        if (haveTargetFragment) (targetFragment as AndroidScopeComponent).scope
                        else GlobalContext.get().scopeRegistry.rootScope
                        ).get<BankAccountRepository>(),
                accountClosingHandler = (
                        if (haveTargetFragment) (targetFragment as AndroidScopeComponent).scope
                        else GlobalContext.get().scopeRegistry.rootScope
                        ).get<AccountSelectionInteractor>(),
                closingRepository = AppUtils.getOrCreateScope<Fragment>(
                    targetFragment
                ).get<AdditionalAccountsInteractor>()
            )
        }
    }
}
