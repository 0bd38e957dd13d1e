/*
 * Supplies Moxy with RequisitesFragment's single presenter, tagged "presenter". providePresenter
 * resolves the three constructor dependencies of RequisitesPresenter through Koin, choosing the
 * scope for each fragment instance. bind then stores the result in the fragment's presenter
 * property. The field is typed for Any?, so both methods cast the target to RequisitesFragment and
 * throw ClassCastException for anything else.
 */
package com.qualeto.android.ui.fragment.card_account.requisites

import android.content.Context
import analytics.ScenarioAnalytics
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.presenter.card_account.requisites.RequisitesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext

class `RequisitesFragment$$PresentersBinder` : PresenterBinder<RequisitesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RequisitesFragment>> {
        val presenters = ArrayList<PresenterField<in RequisitesFragment>>(1)
        val presenter =
            RequisitesPresenterField("presenter", null, RequisitesPresenter::class.java)
        presenters.add(presenter)
        return presenters
    }

    inner class RequisitesPresenterField(
        tag: String?,
        tagName: String?,
        presenterClass: Class<out MvpPresenter<*>>?
    ) : PresenterField<Any?>(tag, tagName, presenterClass) {

        override fun bind(target: Any?, presenter: MvpPresenter<*>?) {
            (target as RequisitesFragment).presenter =
                (presenter as RequisitesPresenter)
        }

        override fun providePresenter(target: Any?): MvpPresenter<*> {
            val fragment = (target as RequisitesFragment)
            // The check runs on the actual instance, so the scope used depends on whether this
            // fragment implements KoinScopeComponent.
            val isScopeOwner = (fragment as Any) is KoinScopeComponent
            // Dependencies come from the fragment's own scope if it has one, otherwise from the root scope
            val scope: Scope = if (isScopeOwner) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                // GlobalContext.get() throws IllegalStateException when Koin has not been started.
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Each dependency is looked up by class, in argument order, with no qualifier and no
            // parameters; a missing definition makes Koin throw, and no presenter is created.
            return RequisitesPresenter(
                scope.get(ScenarioAnalytics::class, null, null) as ScenarioAnalytics,
                scope.get(BankAccountRepository::class, null, null) as BankAccountRepository,
                scope.get(Context::class, null, null) as Context
            )
        }

    }

}
