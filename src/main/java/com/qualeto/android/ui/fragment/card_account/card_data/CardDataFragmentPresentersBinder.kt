/*
 * Supplies CardDataFragment's presenter to Moxy. getPresenterFields declares one field tagged
 * "presenter". providePresenter resolves a CardGateway, a BankAccountRepository and a
 * CardAnalytics from Koin and passes them to a new CardDataPresenter. bind then stores the
 * instance Moxy returns into the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.card_account.card_data

import analytics.CardAnalytics
import com.qualeto.android.presentation.presenter.card_account.card_data.CardDataPresenter
import card.gateway.CardGateway
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import bank.repository.BankAccountRepository

class `CardDataFragment$$PresentersBinder` : PresenterBinder<CardDataFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardDataFragment>> {
        return arrayListOf(
            CardDataPresenterField("presenter", null, CardDataPresenter::class.java)
        )
    }

    inner class CardDataPresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>): PresenterField<CardDataFragment>(tag, tagText, presenterClass) {

        override fun bind(target: CardDataFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as CardDataPresenter
        }

        override fun providePresenter(delegateTarget: CardDataFragment): MvpPresenter<*> {
            val target: Any = delegateTarget
            // Each dependency comes from the fragment's own Koin scope if it implements
            // KoinScopeComponent, and from the global root scope otherwise. Koin's get throws when
            // no definition matches.
            val cardGateway: CardGateway = when (target) {
                is KoinScopeComponent -> target.scope
                else -> GlobalContext.get().scopeRegistry.rootScope
            }.get<CardGateway>()
            val bankAccountRepository: BankAccountRepository = when (target) {
                is KoinScopeComponent -> target.scope
                else -> GlobalContext.get().scopeRegistry.rootScope
            }.get<BankAccountRepository>()
            val cardAnalytics: CardAnalytics = when (target) {
                is KoinScopeComponent -> target.scope
                else -> GlobalContext.get().scopeRegistry.rootScope
            }.get<CardAnalytics>()
            // All three lookups test the same target, so every dependency comes from one scope,
            // and they are passed in the order gateway, repository, analytics.
            return CardDataPresenter(cardGateway, bankAccountRepository, cardAnalytics)
        }
    }
}
