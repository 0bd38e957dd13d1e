/*
 * Binds PaymentByCardNumberFragment's presenter for Moxy with one field tagged "presenter" and no
 * scope name. The fragment creates the presenter, and bind stores it in the fragment's presenter
 * property; each getPresenterFields call builds a new one-element list.
 */
package com.qualeto.android.ui.fragment.card_payment.by_card_number

import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder for the fragment: its one presenter field, made by the fragment's providePresenter.
 */
class `PaymentByCardNumberFragment$$PresentersBinder` : PresenterBinder<PaymentByCardNumberFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentByCardNumberFragment>> {
        // Capacity 1, for the one field it holds.
        val list: MutableList<PresenterField<in PaymentByCardNumberFragment>> = ArrayList(1)
        list.add(PresenterFieldBinder("presenter", null, PaymentByCardNumberPresenter::class.java))
        return list
    }

    inner class PresenterFieldBinder(
        tag: String?,
        scopeName: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<PaymentByCardNumberFragment>(tag, scopeName, presenterClass) {
        override fun bind(target: PaymentByCardNumberFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the fragment provides a presenter of another type.
            target.presenter = presenter as PaymentByCardNumberPresenter
        }

        /**
         * Creation and its dependencies stay in the fragment; the binder only relays the call.
         */
        override fun providePresenter(target: PaymentByCardNumberFragment): MvpPresenter<*> = target.providePresenter()
    }
}
