/*
 * Tells Moxy how to create and attach PaidFragment's one presenter. getPresenterFields lists a
 * single field tagged paidPresenter, providePresenter builds a PaidPresenter from two interactors
 * resolved through Koin, and bind stores it in the fragment. Lookups use the fragment's own scope
 * when it is a KoinScopeComponent, otherwise the root scope of the global Koin context.
 */
package com.qualeto.android.ui.fragment.services.accounting.active

import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import com.qualeto.android.presentation.presenter.services.accounting.active.PaidPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.peltaria.AccountingInteractor
import app.peltaria.ServicesInteractor
import org.koin.core.context.GlobalContext

class `PaidFragment$$PresentersBinder` : PresenterBinder<PaidFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PaidFragment>> {
        // Capacity 1 matches the single presenter field added below.
        val list = ArrayList<PresenterField<in PaidFragment>>(1)
        list.add(
            PaidPresenterField(
                tag = "paidPresenter",
                clazz = PaidPresenter::class.java
            )
        )
        return list
    }

    inner class PaidPresenterField(
        tag: String,
        typeTag: String? = null,
        clazz: Class<out MvpPresenter<*>>
    ) : PresenterField<PaidFragment>(tag, typeTag, clazz) {

        override fun bind(
            view: PaidFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter for this field only returns a PaidPresenter.
            view.paidPresenter = presenter as PaidPresenter
        }

        // Dependencies come from the fragment's own scope when it has one, otherwise from the root scope
        override fun providePresenter(view: PaidFragment): MvpPresenter<*> {
            val isScopeOwner = (view as Any) is KoinScopeComponent
            val scope: Scope = if (isScopeOwner) {
                ((view as Any) as KoinScopeComponent).scope
            } else {
                // GlobalContext.get() throws if Koin has not been started.
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Koin throws if no AccountingInteractor definition can be resolved from this scope.
            val accountingInteractor =
                scope.get(AccountingInteractor::class, null, null) as AccountingInteractor
            // Chosen by the same test as above, so both interactors come from the same scope.
            val servicesScope: Scope = if (isScopeOwner) {
                ((view as Any) as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val servicesInteractor =
                servicesScope.get(ServicesInteractor::class, null, null) as ServicesInteractor
            return PaidPresenter(
                accountingInteractor,
                servicesInteractor
            )
        }
    }
}
