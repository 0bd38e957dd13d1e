/*
 * Moxy binder for the SBP transfer automation screen. getPresenterFields lists one
 * PresenterBinding tagged "presenter". Its providePresenter defers to the fragment, and its bind
 * writes the result into the fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.card_payment.me2me.automation

import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder for FpsTransferAutomationFragment: its one presenter field, built by the fragment's
 * @ProvidePresenter method.
 */
class `FpsTransferAutomationFragment$$PresentersBinder` : PresenterBinder<FpsTransferAutomationFragment>() {

    inner class PresenterBinding(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<FpsTransferAutomationFragment>(name, tag, presenterClass) {

        override fun bind(target: FpsTransferAutomationFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException for a presenter of another type.
            target.presenter = presenter as FpsTransferAutomationPresenter
        }

        /**
         * The fragment chooses how the presenter and its dependencies are built.
         */
        override fun providePresenter(delegate: FpsTransferAutomationFragment): MvpPresenter<*> = delegate.providePresenter()
    }

    /**
     * A new one-element list on each call, so the fragment gets a single injected presenter.
     */
    override fun getPresenterFields(): List<PresenterField<in FpsTransferAutomationFragment>> =
        listOf(PresenterBinding("presenter", null, FpsTransferAutomationPresenter::class.java))
}
