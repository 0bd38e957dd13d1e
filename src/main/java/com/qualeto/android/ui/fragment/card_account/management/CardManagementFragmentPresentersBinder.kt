/*
 * Creates the CardManagementPresenter for CardManagementFragment and attaches it to the fragment
 * on Moxy's behalf. getPresenterFields declares the single presenter field. Moxy calls
 * providePresenter to build the presenter and bind to store it in the fragment's presenter
 * property. Dependencies come from Koin, while a WalletCardSource is built directly around the
 * fragment's activity.
 */
package com.qualeto.android.ui.fragment.card_account.management

import org.koin.core.component.KoinScopeComponent
import features.FeatureToggles
import wallet.WalletCardManager
import analytics.CardAnalytics
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import card.gateway.CardGateway
import remote.SuspendCall
import walletclient.WalletCardSource
import walletapi.WalletApi
import android.content.Context
import androidx.fragment.app.Fragment
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext

class `CardManagementFragment$$PresentersBinder` :
    PresenterBinder<CardManagementFragment>() {

    /**
     * Describes the fragment's one presenter field. The tag, the null suffix and the presenter
     * class are supplied by getPresenterFields.
     */
    inner class CardManagementPresenterField(
        tag: String,
        tagSuffix: String?,
        presenterType: Class<out MvpPresenter<*>>
    ) : PresenterField<CardManagementFragment>(tag, tagSuffix, presenterType) {

        override fun bind(target: CardManagementFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is passed in. It
            // depends on providePresenter below having built a CardManagementPresenter.
            target.presenter = (presenter as CardManagementPresenter)
        }

        // Each dependency comes from the fragment's own scope when it has one, else from the root scope.
        override fun providePresenter(delegateTarget: CardManagementFragment): MvpPresenter<*> {
            val fragment = delegateTarget as Fragment
            // The choice of scope is made once here. Each later lookup repeats the same
            // expression, so every scopeN is the same scope.
            val isScopeComponent = fragment is KoinScopeComponent
            val scope = if (isScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope
            // A null qualifier and null parameters ask Koin for the default definition of the
            // type. If none is registered, Koin throws, and the presenter is not created.
            val cardGateway = scope.get<CardGateway>(CardGateway::class, null, null)
            val scope1 = if (isScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope
            val bankAccountRepository = scope1.get<BankAccountRepository>(BankAccountRepository::class, null, null)
            val scope2 = if (isScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope
            val walletCardManager = scope2.get<WalletCardManager>(WalletCardManager::class, null, null)
            val scope3 = if (isScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope
            val clientRepository = scope3.get<ClientRepository>(ClientRepository::class, null, null)
            val scope4 = if (isScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope
            val featureToggles = scope4.get<FeatureToggles>(FeatureToggles::class, null, null)
            val scope5 = if (isScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope
            val suspendCall = scope5.get<SuspendCall>(SuspendCall::class, null, null)
            val scope6 = if (isScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope
            val context = scope6.get<Context>(Context::class, null, null)
            val scope7 = if (isScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope
            val cardAnalytics = scope7.get<CardAnalytics>(CardAnalytics::class, null, null)
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this has to run while the fragment has an activity.
            val activity = fragment.requireActivity()

            // The arguments are positional and must follow the presenter's constructor. The
            // activity is passed twice to WalletCardSource, together with the wallet API, no API
            // options and the default settings.
            val presenter = CardManagementPresenter(
                cardGateway,
                bankAccountRepository,
                walletCardManager,
                clientRepository,
                featureToggles,
                suspendCall,
                context,
                cardAnalytics,
                WalletCardSource(
                    activity,
                    activity,
                    WalletApi.API,
                    com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                    com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS
                )
            )

            return (presenter)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in CardManagementFragment>> {
        // A capacity of 1 matches the single field added below.
        val list = ArrayList<PresenterField<in CardManagementFragment>>(1)
        list.add(CardManagementPresenterField("presenter", null, CardManagementPresenter::class.java))
        return list
    }

}
