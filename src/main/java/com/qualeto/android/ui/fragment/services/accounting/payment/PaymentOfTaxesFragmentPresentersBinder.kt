/*
 * Lets Moxy create the tax payment presenter and attach it to the fragment. getPresenterFields
 * registers one field, named "presenter". Moxy calls providePresenter to build the presenter from
 * Koin dependencies and the fragment's navigation arguments, then calls bind to store it in the
 * fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.services.accounting.payment

import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker
import app.peltaria.AccountingInteractor
import events.EventsInteractor
import interactor.PaymentInteractor
import android.content.Context
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentOfTaxesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList
import org.koin.core.context.GlobalContext

class `PaymentOfTaxesFragment$$PresentersBinder` : PresenterBinder<PaymentOfTaxesFragment>() {

    inner class PaymentOfTaxesPresenterField(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<PaymentOfTaxesFragment>(name, tag, presenterClass) {

        override fun bind(fragment: PaymentOfTaxesFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the instance made by providePresenter; any other
            // presenter type throws ClassCastException.
            fragment.presenter = presenter as PaymentOfTaxesPresenter
        }

        override fun providePresenter(fragment: PaymentOfTaxesFragment): MvpPresenter<*> {
            // The check runs once, while scope() below reads the chosen scope again for each
            // lookup.
            val isScopeOwner = (fragment as Any) is KoinScopeComponent
            // The fragment's own scope when it has one, the root scope otherwise
            fun scope(): Scope =
                if (isScopeOwner) (fragment as Any as KoinScopeComponent).scope
                else GlobalContext.get().scopeRegistry.rootScope
            // Koin's get fails when the scope has no definition for the requested type, and that
            // failure stops the presenter from being created.
            val context = scope().get(Context::class, null, null) as Context
            // The last argument reads the fragment's navigation arguments, so the fragment must
            // already have its arguments when Moxy asks for the presenter; otherwise viewModel
            // throws IllegalStateException.
            return PaymentOfTaxesPresenter(
                context,
                scope().get(PaymentInteractor::class, null, null) as PaymentInteractor,
                scope().get(AccountingInteractor::class, null, null) as AccountingInteractor,
                scope().get(EventsInteractor::class, null, null) as EventsInteractor,
                scope().get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
                fragment.viewModel.value)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in PaymentOfTaxesFragment>> {
        // The capacity of one matches the single field added below.
        val presenters = ArrayList<PresenterField<in PaymentOfTaxesFragment>>(1)
        presenters.add(PaymentOfTaxesPresenterField("presenter", null, PaymentOfTaxesPresenter::class.java))
        return presenters
    }
}
