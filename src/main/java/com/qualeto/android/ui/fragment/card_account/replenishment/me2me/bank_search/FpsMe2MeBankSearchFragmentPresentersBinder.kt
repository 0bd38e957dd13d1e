/*
 * Tells Moxy how to create and attach the presenter of FpsMe2MeBankSearchFragment. One field
 * tagged "presenter" is listed. providePresenter builds an FpsMe2MeBankSearchPresenter from an
 * SbpMe2MeFacade resolved through Koin, and bind writes that instance into the fragment's
 * presenter property.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_search

import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchPresenter
import app.sbp.facade.SbpMe2MeFacade
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

open class `FpsMe2MeBankSearchFragment$$PresentersBinder` : PresenterBinder<FpsMe2MeBankSearchFragment>() {
    inner class PresenterBinding(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<FpsMe2MeBankSearchFragment>(tag, presenterId, presenterClass) {
        override fun bind(target: FpsMe2MeBankSearchFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast expects the instance that providePresenter returned.
            target.presenter = presenter as FpsMe2MeBankSearchPresenter
        }
        override fun providePresenter(target: FpsMe2MeBankSearchFragment): MvpPresenter<*> {
            // Koin's get throws if SbpMe2MeFacade has no definition, which makes presenter
            // creation fail. Unlike the card-to-card binder, this one reads no fragment arguments.
            val facade = target.get<SbpMe2MeFacade>()
            return FpsMe2MeBankSearchPresenter(facade)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in FpsMe2MeBankSearchFragment>> =
        mutableListOf(
            PresenterBinding("presenter", null, FpsMe2MeBankSearchPresenter::class.java)
                as PresenterField<in FpsMe2MeBankSearchFragment>
        )
}
