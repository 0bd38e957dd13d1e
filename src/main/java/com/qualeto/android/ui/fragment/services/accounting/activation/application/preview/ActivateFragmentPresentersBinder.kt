/*
 * Gives Moxy the presenter field of ActivateFragment under the tag "presenter". The field's
 * providePresenter builds ActivatePresenter from the fragment's navigation arguments plus three
 * Koin dependencies: ClientRepository, AccountingInteractor and AnalyticsTracker. Its bind stores
 * the received presenter in the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.preview

import analytics.AnalyticsTracker
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview.ActivatePresenter
import app.peltaria.AccountingInteractor
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import bank.repository.ClientRepository
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

class `ActivateFragment$$PresentersBinder` : PresenterBinder<ActivateFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ActivateFragment>> {
        val presenters = mutableListOf<PresenterField<in ActivateFragment>>()

        val presenterBindTag = "presenter"
        // The null argument is PresenterField's presenter id, and the class argument names the
        // presenter type this field yields.
        val presenterField = object : PresenterField<ActivateFragment>(presenterBindTag, null, ActivatePresenter::class.java) {
            override fun bind(target: ActivateFragment, presenter: MvpPresenter<*>) {
                // The cast throws ClassCastException if Moxy passes a presenter of another type.
                target.presenter = presenter as ActivatePresenter
            }

            override fun providePresenter(delegate: ActivateFragment): MvpPresenter<*> {
                // Dependencies come from the fragment's own scope if it has one, else from the root scope.
                val target: Any = delegate
                // The scope check is done once and reused for all three lookups, so every
                // dependency comes from the fragment's own scope when it has one, otherwise from
                // the root scope.
                val hasScope = target is KoinScopeComponent
                // The arguments are read first, so a missing arguments bundle fails before any
                // dependency is resolved. Each lookup uses no qualifier and no parameters, and the
                // constructor order is repository, interactor, tracker.
                return ActivatePresenter(delegate.args,
                        (if (hasScope) target.scope else GlobalContext.get().scopeRegistry.rootScope)
                                .get(ClientRepository::class, null, null) as ClientRepository,
                        (if (hasScope) target.scope else GlobalContext.get().scopeRegistry.rootScope)
                                .get(AccountingInteractor::class, null, null) as AccountingInteractor,
                        (if (hasScope) target.scope else GlobalContext.get().scopeRegistry.rootScope)
                                .get(AnalyticsTracker::class, null, null) as AnalyticsTracker
                )
            }
        }

        // Only this one field is added, so the list returned to Moxy has exactly one entry.
        presenters.add(presenterField)

        return presenters
    }
}
