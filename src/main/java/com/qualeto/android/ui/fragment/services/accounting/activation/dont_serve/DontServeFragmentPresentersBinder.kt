/*
 * Lets Moxy create and attach DontServeFragment's presenter. It lists one field named "presenter"
 * with no tag, which providePresenter builds with no arguments and bind stores after a cast.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.dont_serve

import com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve.DontServePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DontServeFragment$$PresentersBinder` : PresenterBinder<DontServeFragment>() {

    override fun getPresenterFields() : MutableList<PresenterField<in DontServeFragment>> {
        return mutableListOf(PresenterFieldBinding("presenter", null, DontServePresenter::class.java))
    }

    inner class PresenterFieldBinding(fieldName: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<DontServeFragment>(fieldName, tag, presenterClass) {
        override fun bind(target: DontServeFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the presenter was made by providePresenter below; any other type
            // throws ClassCastException.
            target.presenter = presenter as DontServePresenter
        }

        override fun providePresenter(delegated: DontServeFragment) = DontServePresenter()
    }
}
