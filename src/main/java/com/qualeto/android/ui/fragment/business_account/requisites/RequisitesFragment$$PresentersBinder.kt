package com.qualeto.android.ui.fragment.business_account.requisites

import analytics.ScenarioAnalytics as ShareAnalytics
import android.content.Context
import com.qualeto.android.presentation.presenter.business_account.requisites.RequisitesPresenter
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import bank.repository.BankAccountRepository

class `RequisitesFragment$$PresentersBinder` : PresenterBinder<RequisitesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RequisitesFragment>> {
        return mutableListOf(PresenterFieldBinder("presenter", null, RequisitesPresenter::class.java))
    }

    inner class PresenterFieldBinder(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<RequisitesFragment>(name, tag, presenterClass) {

        override fun bind(delegated: RequisitesFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type fails here with ClassCastException.
            delegated.presenter = presenter as RequisitesPresenter
        }

        /**
         * Each dependency is looked up separately, but every lookup picks the same scope: the
         * fragment's own if it is a KoinScopeComponent, the root scope otherwise. The Context also comes
         * from that scope, not from the fragment.
         */
        override fun providePresenter(delegated: RequisitesFragment): MvpPresenter<*> {
            // The fragment's own scope when it has one, the root scope otherwise
            val isScopeOwner = (delegated as Any) is KoinScopeComponent
            val scope = if (isScopeOwner) (delegated as Any as KoinScopeComponent).scope
            else GlobalContext.get().scopeRegistry.rootScope
            val shareAnalytics = scope.get(ShareAnalytics::class, null, null) as ShareAnalytics
            val scope1 = if (isScopeOwner) (delegated as Any as KoinScopeComponent).scope
            else GlobalContext.get().scopeRegistry.rootScope
            val interactor = scope1.get(BankAccountRepository::class, null, null) as BankAccountRepository
            val scope2 = if (isScopeOwner) (delegated as Any as KoinScopeComponent).scope
            else GlobalContext.get().scopeRegistry.rootScope
            val context = scope2.get(Context::class, null, null) as Context
            // Argument order follows the presenter constructor: share analytics, interactor,
            // context.
            return RequisitesPresenter(shareAnalytics, interactor, context)
        }
    }
}
