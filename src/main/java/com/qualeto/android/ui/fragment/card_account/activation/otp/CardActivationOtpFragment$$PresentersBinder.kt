/*
 * Ties CardActivationOtpFragment's presenter property to Moxy. One field is listed, Moxy requests
 * a presenter for it when it keeps none, and bind writes that presenter into the fragment.
 */
package com.qualeto.android.ui.fragment.card_account.activation.otp

import com.qualeto.android.presentation.presenter.card_account.activation.CardActivationOtpPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardActivationOtpFragment$$PresentersBinder` : PresenterBinder<CardActivationOtpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardActivationOtpFragment>> {
        // A new list on each call, with a single entry named "presenter" and a null tag.
        return arrayListOf(
            CardActivationOtpPresenterField("presenter", null, CardActivationOtpPresenter::class.java)
        )
    }

    /**
     * The presenter comes from the fragment's @ProvidePresenter method, which reads its navigation
     * arguments and Koin.
     */
    inner class CardActivationOtpPresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<CardActivationOtpFragment>(tag, tagText, presenterClass) {

        override fun bind(target: CardActivationOtpFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is not a
            // CardActivationOtpPresenter.
            target.presenter = presenter as CardActivationOtpPresenter
        }

        override fun providePresenter(delegateTarget: CardActivationOtpFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
