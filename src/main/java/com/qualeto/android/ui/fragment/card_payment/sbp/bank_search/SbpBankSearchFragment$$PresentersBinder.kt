/*
 * Tells Moxy that the fragment holds one presenter field, tagged "presenter", backed by
 * SbpBankSearchPresenter. Moxy calls providePresenter to create the presenter from the fragment's
 * navigation args, then calls bind to write that instance into the fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SbpBankSearchFragment$$PresentersBinder` : PresenterBinder<SbpBankSearchFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SbpBankSearchFragment>> =
        mutableListOf<PresenterField<in SbpBankSearchFragment>>().apply {
            add(
                SbpPresenterField("presenter",
                                  null,
                                  SbpBankSearchPresenter::class.java
                )
            )
        }

    inner class SbpPresenterField(
        tag: String?,
        type: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<SbpBankSearchFragment>(tag, type, presenterClass) {
        override fun bind(delegate: SbpBankSearchFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is registered only with SbpBankSearchPresenter's
            // class.
            delegate.presenter = (presenter as SbpBankSearchPresenter)
        }

        /**
         * Reading delegate.args resolves the fragment's navigation arguments, so they must be set
         * before the presenter is first created.
         */
        override fun providePresenter(delegate: SbpBankSearchFragment): MvpPresenter<*> =
            SbpBankSearchPresenter(
                delegate.args
            )
    }
}
