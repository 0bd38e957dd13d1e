/*
 * Tells Moxy how to create and inject the single presenter of CardReissueOtpFragment.
 * getPresenterFields returns one field tagged "presenter" with no suffix. Moxy calls
 * providePresenter to build the instance and bind to store it in the fragment's lateinit field,
 * which must be assigned before the fragment reads presenter.
 */
package com.qualeto.android.ui.fragment.card_account.management.reissue.otp

import com.qualeto.android.presentation.presenter.card_account.management.reissue.otp.CardReissueOtpPresenter
import card.gateway.CardGateway
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `CardReissueOtpFragment$$PresentersBinder` : PresenterBinder<CardReissueOtpFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CardReissueOtpFragment>> {
        val list = ArrayList<PresenterField<in CardReissueOtpFragment>>(1)
        list.add(
            OtpPresenterField(
                "presenter",
                null,
                CardReissueOtpPresenter::class.java
            )
        )
        return list
    }

    inner class OtpPresenterField(
        delegateTag: String,
        tagSuffix: String?,
        presenterType: Class<out MvpPresenter<*>>
    ) : PresenterField<CardReissueOtpFragment>(
        delegateTag,
        tagSuffix,
        presenterType
    ) {

        override fun bind(target: CardReissueOtpFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardReissueOtpPresenter
        }

        override fun providePresenter(target: CardReissueOtpFragment): MvpPresenter<*> {
            // The presenter receives the fragment's navigation arguments and a CardGateway from
            // Koin, so the fragment's arguments must be set by the time the presenter is first
            // created.
            return CardReissueOtpPresenter(
                target.navArgs,
                target.get<CardGateway>()
            )
        }
    }
}
