/*
 * Tells Moxy how to fill PaySettingsFragment's presenter. getPresenterFields lists one field
 * tagged "presenter". Its providePresenter asks the fragment for the instance, and its bind stores
 * that instance in the fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.card_account.management.pay_settings

import com.qualeto.android.presentation.presenter.card_account.management.pay_settings.PaySettingsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PaySettingsFragment$$PresentersBinder` : PresenterBinder<PaySettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PaySettingsFragment>> {
        return arrayListOf(
            PaySettingsPresenterField("presenter", null, PaySettingsPresenter::class.java)
        )
    }

    inner class PaySettingsPresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<PaySettingsFragment>(tag, tagText, presenterClass) {

        override fun bind(target: PaySettingsFragment, presenter: MvpPresenter<*>) {
            // The cast needs the provided presenter to be a PaySettingsPresenter; any other type
            // throws ClassCastException.
            target.presenter = presenter as PaySettingsPresenter
        }

        override fun providePresenter(delegateTarget: PaySettingsFragment): MvpPresenter<*> {
            // Creation is left to the fragment's own providePresenter, so the presenter's
            // dependencies are chosen there, not in the binder.
            return delegateTarget.providePresenter()
        }
    }
}
