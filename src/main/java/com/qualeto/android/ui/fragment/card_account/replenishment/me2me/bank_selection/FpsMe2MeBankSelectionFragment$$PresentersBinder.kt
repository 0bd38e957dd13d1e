/*
 * Moxy binder for the bank choice screen. A single Field carries its tag and presenter class in
 * its own constructor, so getPresenterFields creates it with no arguments. bind then places the
 * built presenter in the fragment.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_selection

import app.sbp.facade.SbpMe2MeFacade
import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

/** Moxy binder for the me2me bank choice: its presenter made from Koin (the accounts, the me2me facade). */
class `FpsMe2MeBankSelectionFragment$$PresentersBinder` : PresenterBinder<FpsMe2MeBankSelectionFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FpsMe2MeBankSelectionFragment>> =
        mutableListOf(Field())

    /**
     * A nested, not inner, class: it needs nothing from the binder, so it can be created directly.
     */
    class Field : PresenterField<FpsMe2MeBankSelectionFragment>("presenter", null, FpsMe2MeBankSelectionPresenter::class.java) {
        override fun bind(target: FpsMe2MeBankSelectionFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any other presenter type.
            target.presenter = presenter as FpsMe2MeBankSelectionPresenter
        }

        override fun providePresenter(target: FpsMe2MeBankSelectionFragment): MvpPresenter<*> =
            FpsMe2MeBankSelectionPresenter(target.get<BankAccountRepository>(), target.get<SbpMe2MeFacade>())
    }
}
