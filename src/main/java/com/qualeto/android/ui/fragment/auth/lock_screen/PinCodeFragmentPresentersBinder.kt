/*
 * Registers the single presenter field of PinCodeFragment with Moxy. It creates a PinCodePresenter
 * from the fragment's navigation args, seven Koin-resolved dependencies and a navigation support
 * flag, then assigns that presenter to the fragment.
 */
package com.qualeto.android.ui.fragment.auth.lock_screen

import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter
import app.ui.window.NavigationHelper
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `PinCodeFragment$$PresentersBinder` : PresenterBinder<PinCodeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PinCodeFragment>> {
        val list = ArrayList<PresenterField<in PinCodeFragment>>(1)
        list.add(PinCodePresenterField("presenter", null, PinCodePresenter::class.java))
        return list
    }

    inner class PinCodePresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>,
    ) : PresenterField<PinCodeFragment>(tag, presenterId, presenterClass) {

        /**
         * Completes the presenter's lateinit injection, and the cast relies on this field always
         * holding a PinCodePresenter.
         */
        override fun bind(delegateView: PinCodeFragment, presenter: MvpPresenter<*>) {
            delegateView.presenter = presenter as PinCodePresenter
        }

        /**
         * Reads args and requireActivity, so it only works while the fragment has arguments and is
         * attached. Each get() resolves the type of its constructor parameter.
         */
        override fun providePresenter(delegateView: PinCodeFragment): MvpPresenter<*> {
            return PinCodePresenter(
                delegateView.args,
                delegateView.get(),
                delegateView.get(),
                delegateView.get(),
                delegateView.get(),
                delegateView.get(),
                delegateView.get(),
                delegateView.get(),
                NavigationHelper.isSupported(delegateView.requireActivity()),
            )
        }
    }
}
