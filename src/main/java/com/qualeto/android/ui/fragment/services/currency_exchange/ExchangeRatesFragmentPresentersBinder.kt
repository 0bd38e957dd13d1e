/*
 * Moxy binder for ExchangeRatesFragment. It declares one presenter field, creates an
 * ExchangeRatesPresenter from Koin dependencies when Moxy needs a new one, and assigns the
 * presenter to the fragment's lateinit property. Moxy calls providePresenter only when no
 * presenter is stored under the field's tag, and calls bind to hand the presenter to the fragment.
 * Until bind runs, reading exchangeRatesPresenter throws UninitializedPropertyAccessException.
 */
package com.qualeto.android.ui.fragment.services.currency_exchange

import app.exchange.controls.AdditionalAccountsInteractor
import app.exchange.controls.ElteRelRepository
import analytics.AnalyticsTracker
import com.qualeto.android.presentation.presenter.services.currency_exchange.ExchangeRatesPresenter
import app.contract.CurrencyExchangeInteractor
import app.contract.DisplayDataProvider
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.util.AppUtils
import org.koin.core.scope.Scope
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent
import org.koin.android.ext.android.getKoinScope

class `ExchangeRatesFragment$$PresentersBinder` : PresenterBinder<ExchangeRatesFragment>() {

    inner class ExchangeRatesPresenterField(tag: String?, delegateTag: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<ExchangeRatesFragment>(tag, delegateTag, presenterClass) {
        override fun bind(paramObject: ExchangeRatesFragment, paramPresenter: MvpPresenter<*>) {
            // The presenter is cast without a check, so a presenter of another class would throw
            // ClassCastException here.
            paramObject.exchangeRatesPresenter = paramPresenter as ExchangeRatesPresenter
        }

        /**
         * Arguments are passed to ExchangeRatesPresenter in constructor order. Three dependencies
         * come from the fragment's scope or the fallback scope. The other three are looked up
         * through Koin's getKoinScope on the fragment instead.
         */
        override fun providePresenter(paramObject: ExchangeRatesFragment): MvpPresenter<*> {
            val feature = paramObject
            // Computed once. For a fragment that is not a KoinScopeComponent, every scope-based
            // lookup below goes to the global root scope.
            val isScopeComponent = (feature as Any) is KoinScopeComponent
            val scope: Scope = if (isScopeComponent) {
                (feature as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val currencyExchangeInteractor =
                scope.get(CurrencyExchangeInteractor::class, null, null) as CurrencyExchangeInteractor
            // getKoinScope is a separate lookup path from the scope chosen above, so these
            // dependencies may come from a different scope than the interactor.
            val displayDataProvider =
                feature.getKoinScope().get(DisplayDataProvider::class, null, null) as DisplayDataProvider
            val additionalAccountsInteractor =
                feature.getKoinScope().get(AdditionalAccountsInteractor::class, null, null) as AdditionalAccountsInteractor
            val analyticsTracker =
                (if (isScopeComponent) (feature as Any as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(AnalyticsTracker::class, null, null) as AnalyticsTracker
            val appUtils =
                (if (isScopeComponent) (feature as Any as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(AppUtils::class, null, null) as AppUtils
            val elteRelRepository =
                feature.getKoinScope().get(ElteRelRepository::class, null, null) as ElteRelRepository
            return ExchangeRatesPresenter(
                    currencyExchangeInteractor,
                    displayDataProvider,
                    additionalAccountsInteractor,
                    analyticsTracker,
                    appUtils,
                    elteRelRepository
            )
        }
    }

    /**
     * One field tagged "exchangeRatesPresenter" with no delegate tag; the tag is the key under
     * which Moxy stores and reuses the presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ExchangeRatesFragment>> =
            mutableListOf(
                    ExchangeRatesPresenterField(
                            "exchangeRatesPresenter",
                            null,
                            ExchangeRatesPresenter::class.java
                    )
            )

}
