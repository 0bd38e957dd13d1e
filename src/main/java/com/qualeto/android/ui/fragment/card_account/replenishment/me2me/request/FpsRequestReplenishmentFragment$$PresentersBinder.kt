/*
 * Gives Moxy the one presenter field of the request form. providePresenter reads the navigation
 * arguments from the fragment's Bundle and resolves the facade and the account repository from
 * Koin. It can therefore run only once the fragment has arguments: requireArguments throws
 * IllegalStateException when there are none.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.me2me.request

import app.sbp.facade.SbpMe2MeFacade
import app.ui.fps.FpsRequestReplenishmentFragmentArgs
import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request.FpsRequestReplenishmentPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

/** Moxy binder for the me2me request form: its presenter made from the bank argument and Koin. */
class `FpsRequestReplenishmentFragment$$PresentersBinder` : PresenterBinder<FpsRequestReplenishmentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FpsRequestReplenishmentFragment>> =
        mutableListOf(Field())

    /**
     * Tag and presenter class are fixed in the constructor, so getPresenterFields creates the
     * field with no arguments.
     */
    class Field : PresenterField<FpsRequestReplenishmentFragment>("presenter", null, FpsRequestReplenishmentPresenter::class.java) {
        override fun bind(target: FpsRequestReplenishmentFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException for a presenter of any other type.
            target.presenter = presenter as FpsRequestReplenishmentPresenter
        }

        override fun providePresenter(target: FpsRequestReplenishmentFragment): MvpPresenter<*> =
            FpsRequestReplenishmentPresenter(
                FpsRequestReplenishmentFragmentArgs.fromBundle(target.requireArguments()),
                target.get<SbpMe2MeFacade>(),
                target.get<BankAccountRepository>(),
            )
    }
}
