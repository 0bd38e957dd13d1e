/*
 * Lets Moxy create and inject CardToCardFragment's presenter. getPresenterFields returns a single
 * field tagged "presenter". providePresenter builds CardToCardPresenter from three objects that
 * the fragment resolves through Koin, and bind stores the result in the fragment's presenter
 * property.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.c2c

import bank.repository.BankAccountRepository
import bank.repository.SessionStore
import cardtransfer.C2cInteractor
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

/**
 * Moxy binder for the card-to-card screen: its one presenter field, the presenter made from Koin
 * (the refill interactor, the accounts, the settings store).
 */
class `CardToCardFragment$$PresentersBinder` : PresenterBinder<CardToCardFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardToCardFragment>> {
        // Sized for the single field it will hold.
        val list: MutableList<PresenterField<in CardToCardFragment>> = ArrayList(1)
        list.add(PresenterFieldBinder("presenter", null, CardToCardPresenter::class.java))
        return list
    }

    inner class PresenterFieldBinder(
        tag: String?,
        scopeName: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<CardToCardFragment>(tag, scopeName, presenterClass) {
        override fun bind(target: CardToCardFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter is not a CardToCardPresenter.
            target.presenter = presenter as CardToCardPresenter
        }

        /**
         * Each get resolves a Koin definition through the fragment, so a missing definition fails
         * when the presenter is created, not when the fragment is.
         */
        override fun providePresenter(target: CardToCardFragment): MvpPresenter<*> =
            CardToCardPresenter(target.get<C2cInteractor>(), target.get<BankAccountRepository>(), target.get<SessionStore>())
    }
}
