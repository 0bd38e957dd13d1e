/*
 * Tells Moxy how to create and inject the one presenter of CardReplenishmentFragment. It follows
 * the same pattern as the reissue OTP binder: a single field tagged "presenter", built by
 * providePresenter and stored by bind.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment

import analytics.payments.PaymentsAnalyticsEvents
import com.qualeto.android.presentation.presenter.card_account.replenishment.CardReplenishmentPresenter
import features.FeatureToggles
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import bank.repository.BankAccountRepository

class `CardReplenishmentFragment$$PresentersBinder` : PresenterBinder<CardReplenishmentFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CardReplenishmentFragment>> {
        val list = ArrayList<PresenterField<in CardReplenishmentFragment>>(1)
        list.add(
            ReplenishmentPresenterField(
                "presenter",
                null,
                CardReplenishmentPresenter::class.java
            )
        )
        return list
    }

    inner class ReplenishmentPresenterField(
        delegateTag: String,
        tagSuffix: String?,
        presenterType: Class<out MvpPresenter<*>>
    ) :
        PresenterField<CardReplenishmentFragment>(delegateTag, tagSuffix, presenterType) {

        /**
         * The cast expects Moxy to pass back the instance that providePresenter built; a presenter
         * of any other type would throw ClassCastException here.
         */
        override fun bind(target: CardReplenishmentFragment, presenter: MvpPresenter<*>) {
            target.presenter =
                presenter as CardReplenishmentPresenter
        }

        override fun providePresenter(target: CardReplenishmentFragment): MvpPresenter<*> {
            // All three dependencies come from Koin on the fragment, so each must be registered
            // before the presenter is first created, or get fails. Unlike the reissue presenter,
            // this one needs no navigation arguments.
            return CardReplenishmentPresenter(
                target.get<BankAccountRepository>(),
                target.get<FeatureToggles>(),
                target.get<PaymentsAnalyticsEvents>()
            )
        }
    }
}
