/*
 * Tells Moxy how to create CardActiveFragment's presenter and attach it. getPresenterFields lists
 * a single field tagged "presenter". For that field, Moxy calls providePresenter to build a
 * CardActivePresenter from Koin lookups and a new WalletCardSource, then calls bind to store it in
 * the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.card_account.activation.active

import analytics.CardAnalytics
import android.content.Context
import com.qualeto.android.presentation.presenter.card_account.activation.active.CardActivePresenter
import features.FeatureToggles
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import wallet.WalletCardManager
import walletapi.WalletApi
import walletclient.WalletCardSource

class `CardActiveFragment$$PresentersBinder` : PresenterBinder<CardActiveFragment>() {
    inner class CardActivePresenterField(
        tag: String, presenterTag: String?, presenterClass: Class<out MvpPresenter<*>>,
    ) : PresenterField<CardActiveFragment>(tag, presenterTag, presenterClass) {

        override fun bind(delegateObject: CardActiveFragment, presenter: MvpPresenter<*>) {
            // The cast relies on providePresenter having returned a CardActivePresenter.
            delegateObject.presenter = (presenter as CardActivePresenter)
        }

        /**
         * Needs an attached activity, since requireActivity throws otherwise. The same activity
         * fills both of WalletCardSource's first two parameters, together with the Play services
         * default options and settings.
         */
        override fun providePresenter(delegateObject: CardActiveFragment): MvpPresenter<*> {
            val target = delegateObject
            target.navArgs
            val walletCardManager: WalletCardManager = target.get()
            val cardAnalytics: CardAnalytics = target.get()
            val featureToggles: FeatureToggles = target.get()
            val context: Context = target.get()
            val activity = target.requireActivity()
            val walletCardSource = WalletCardSource(
                activity,
                activity,
                WalletApi.API,
                com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS,
            )
            return CardActivePresenter(walletCardManager, cardAnalytics, featureToggles, context, walletCardSource)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CardActiveFragment>> {
        val presenterFields: MutableList<PresenterField<in CardActiveFragment>> =
            ArrayList<PresenterField<in CardActiveFragment>>(1)
        presenterFields.add(
            CardActivePresenterField(
                "presenter",
                null,
                CardActivePresenter::class.java
            )
        )
        return presenterFields
    }
}
