/*
 * Lets Moxy create the fragment's presenter and store it in the fragment. getPresenterFields
 * describes the single presenter field. For that field, providePresenter builds a
 * PelleLiaOnRequestPresenter from the fragment's navigation args and services fetched from Koin,
 * and bind writes the new presenter into the fragment's presenter property. Because the args are
 * read during providePresenter, the fragment's arguments must already be set when the presenter is
 * created.
 */
package com.qualeto.android.ui.fragment.card_payment.me2me

import bank.repository.BankAccountRepository
import analytics.ChatAnalytics
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter
import events.EventsInteractor
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import app.sbp.facade.SbpMe2MeFacade

class `PelleLiaOnRequestFragment$$PresentersBinder` : PresenterBinder<PelleLiaOnRequestFragment>() {

    /**
     * Each binding carries the field name, an optional tag and the presenter class; here there is
     * one, with a null tag.
     */
    inner class PresenterFieldBinding(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<PelleLiaOnRequestFragment>(name, tag, presenterClass) {

        override fun bind(target: PelleLiaOnRequestFragment, newPresenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with PelleLiaOnRequestPresenter as
            // its class.
            target.presenter = newPresenter as PelleLiaOnRequestPresenter
        }

        override fun providePresenter(delegate: PelleLiaOnRequestFragment): MvpPresenter<*> {
            val fragment: PelleLiaOnRequestFragment = delegate
            // Reading the args here reads the fragment's arguments through navArgs, which throws
            // if the fragment has none.
            val navArgs = fragment.args
            val component: Any = fragment
            // Dependencies come from the fragment's own scope if it has one, else from the root scope
            val scope = if (component is KoinScopeComponent) {
                component.scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Each service is fetched from the chosen scope, and a failed lookup throws before any
            // presenter exists.
            val eventsInteractor = scope.get<EventsInteractor>()
            val sbpFacade = scope.get<SbpMe2MeFacade>()
            val bankAccountRepository = scope.get<BankAccountRepository>()
            scope.get<ChatAnalytics>()
            // The presenter receives the args together with the events, facade and bank account
            // services, in constructor order.
            return PelleLiaOnRequestPresenter(navArgs, eventsInteractor, sbpFacade, bankAccountRepository)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in PelleLiaOnRequestFragment>> {
        // The list holds exactly one binding, whose name "presenter" matches the fragment property
        // that bind sets.
        val temp = ArrayList<PresenterField<in PelleLiaOnRequestFragment>>(1)
        temp.add(PresenterFieldBinding("presenter", null, PelleLiaOnRequestPresenter::class.java))
        return temp
    }
}
