/*
 * Wires PinCodeFragment's presenter for Moxy. getPresenterFields declares one field tagged
 * "presenter", and providePresenter builds a PinCodePresenter with no arguments. bind then stores
 * the instance Moxy hands back into the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.card_account.activation.pin_code

import com.qualeto.android.presentation.presenter.card_account.activation.pin_code.PinCodePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PinCodeFragment$$PresentersBinder` : PresenterBinder<PinCodeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PinCodeFragment>> {
        return arrayListOf(
            PinCodePresenterField("presenter", null, PinCodePresenter::class.java)
        )
    }

    inner class PinCodePresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>): PresenterField<PinCodeFragment>(tag, tagText, presenterClass) {

        override fun bind(target: PinCodeFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as PinCodePresenter
        }

        override fun providePresenter(delegateTarget: PinCodeFragment): MvpPresenter<*> {
            return PinCodePresenter()
        }
    }
}
