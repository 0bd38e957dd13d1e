/*
 * Gives Moxy the presenter fields for DirectBankControlFragment. There is one field, tagged
 * "presenter" with no suffix, whose presenter is built from the fragment's navArgs and four
 * dependencies resolved with Koin's get. The presenter is then assigned back into the fragment's
 * presenter property.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control

import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

/**
 * Binder presenter for [DirectBankControlFragment].
 */
class `DirectBankControlFragment$$PresentersBinder` : PresenterBinder<DirectBankControlFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DirectBankControlFragment>> {
        // The capacity of one matches the single presenter field added below.
        val presenterBinders = ArrayList<PresenterField<in DirectBankControlFragment>>(1)
        presenterBinders.add(
            DirectBankPresenterField(
                "presenter", null, DirectBankControlPresenter::class.java
            )
        )
        return presenterBinders
    }

    inner class DirectBankPresenterField(tag: String, tagSuffix: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<DirectBankControlFragment>(tag, tagSuffix, presenterClass) {
        override fun bind(target: DirectBankControlFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies a presenter of another type.
            target.presenter = presenter as DirectBankControlPresenter
        }

        override fun providePresenter(target: DirectBankControlFragment): MvpPresenter<*> {
            // Each get() is resolved by Koin from the type of the matching constructor parameter,
            // so the constructor's parameter types decide what is injected. Reading navArgs here
            // needs the fragment's arguments.
            return DirectBankControlPresenter(
                target.navArgs,
                target.get(),
                target.get(),
                target.get(),
                target.get(),
            )
        }
    }
}
