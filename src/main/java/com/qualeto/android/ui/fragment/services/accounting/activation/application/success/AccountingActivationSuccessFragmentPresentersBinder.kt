/*
 * Tells Moxy how to fill AccountingActivationSuccessFragment's one presenter. getPresenterFields
 * lists it, providePresenter builds a fresh AccountingActivationSuccessPresenter with no
 * arguments, and bind stores it in the fragment's field.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.success

import com.qualeto.android.presentation.presenter.services.accounting.activation.application.success.AccountingActivationSuccessPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AccountingActivationSuccessFragment$$PresentersBinder` : PresenterBinder<AccountingActivationSuccessFragment>() {

    override fun getPresenterFields() : MutableList<PresenterField<in AccountingActivationSuccessFragment>> {
        // The string names the fragment's presenter field, and no tag is passed.
        return mutableListOf(PresenterFieldBinding("presenter", null, AccountingActivationSuccessPresenter::class.java))
    }

    inner class PresenterFieldBinding(fieldName: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<AccountingActivationSuccessFragment>(fieldName, tag, presenterClass) {
        override fun bind(target: AccountingActivationSuccessFragment, presenter: MvpPresenter<*>) {
            // The cast holds as long as the presenter comes from providePresenter below; any other
            // type throws ClassCastException.
            target.presenter = presenter as AccountingActivationSuccessPresenter
        }

        override fun providePresenter(delegated: AccountingActivationSuccessFragment) = AccountingActivationSuccessPresenter()
    }
}
