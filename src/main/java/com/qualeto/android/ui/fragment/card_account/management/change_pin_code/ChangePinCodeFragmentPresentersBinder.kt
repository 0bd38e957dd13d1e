/*
 * Moxy binder for ChangePinCodeFragment. It declares one presenter field tagged "presenter",
 * creates ChangePinCodePresenter with one dependency resolved from Koin through the fragment, and
 * assigns the instance Moxy provides to the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.card_account.management.change_pin_code

import com.qualeto.android.presentation.presenter.card_account.management.change_pin_code.ChangePinCodePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

// Generated
open class `ChangePinCodeFragment$$PresentersBinder` : PresenterBinder<ChangePinCodeFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<in ChangePinCodeFragment>>(1).apply {
        add(ChangePinCodePresenterField("presenter", null, ChangePinCodePresenter::class.java))
    }

    inner class ChangePinCodePresenterField(tag: String?, tagSuffix: String?,
        presenterClass: Class<out MvpPresenter<*>>?) : PresenterField<ChangePinCodeFragment>(tag, tagSuffix, presenterClass){

        override fun bind(view: ChangePinCodeFragment, delegated: MvpPresenter<*>) {
            view.presenter = delegated as ChangePinCodePresenter
        }

        /**
         * Unlike the other binders here, this one reads no navigation args, so the presenter does
         * not depend on fragment arguments.
         */
        override fun providePresenter(view: ChangePinCodeFragment): MvpPresenter<*>
            = ChangePinCodePresenter(view.get())

    }
}
