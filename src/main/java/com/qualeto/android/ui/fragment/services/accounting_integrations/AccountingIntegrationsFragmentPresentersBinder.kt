/*
 * Lets Moxy create the integrations presenter and attach it to the fragment. getPresenterFields
 * registers one field, named "presenter". providePresenter builds the presenter from three Koin
 * dependencies, and bind stores it in the fragment's lateinit property, which must be set before
 * any click handler or view command reads it.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations

import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker
import app.peltaria.AccountingIntegrationsInteractor
import features.FeatureToggles
import com.qualeto.android.presentation.presenter.services.accounting_integrations.AccountingIntegrationsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList
import org.koin.core.context.GlobalContext

class `AccountingIntegrationsFragment$$PresentersBinder` : PresenterBinder<AccountingIntegrationsFragment>() {

    inner class AccountingIntegrationsPresenterField(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<AccountingIntegrationsFragment>(name, tag, presenterClass) {

        override fun bind(fragment: AccountingIntegrationsFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the instance made by providePresenter; any other
            // presenter type throws ClassCastException.
            fragment.presenter = presenter as AccountingIntegrationsPresenter
        }

        /**
         * Every dependency comes from one scope: the fragment's own scope if it is a KoinScopeComponent,
         * otherwise the root scope. Unlike the tax payment screen, no navigation arguments are
         * needed.
         */
        override fun providePresenter(fragment: AccountingIntegrationsFragment): MvpPresenter<*> {
            // The check runs once, while scope() reads the chosen scope again for each of the
            // three lookups.
            val isScopeOwner = (fragment as Any) is KoinScopeComponent
            // The fragment's own scope when it has one, the root scope otherwise
            fun scope(): Scope =
                if (isScopeOwner) (fragment as Any as KoinScopeComponent).scope
                else GlobalContext.get().scopeRegistry.rootScope
            // Koin's get fails when the scope has no definition for the requested type, so any
            // missing definition stops the presenter from being created.
            return AccountingIntegrationsPresenter(
                scope().get(AccountingIntegrationsInteractor::class, null, null) as AccountingIntegrationsInteractor,
                scope().get(FeatureToggles::class, null, null) as FeatureToggles,
                scope().get(AnalyticsTracker::class, null, null) as AnalyticsTracker)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in AccountingIntegrationsFragment>> {
        // The capacity of one matches the single field registered below.
        val presenters = ArrayList<PresenterField<in AccountingIntegrationsFragment>>(1)
        presenters.add(AccountingIntegrationsPresenterField("presenter", null, AccountingIntegrationsPresenter::class.java))
        return presenters
    }
}
