/*
 * Moxy binder that tells the framework which field of ActivationFragment holds its presenter and
 * how to build it. Moxy reads getPresenterFields, calls providePresenter to create an
 * ActivationPresenter with a data source and an analytics tracker taken from Koin, then calls bind
 * to store the presenter in the fragment's field.
 */
package com.qualeto.android.services.feature.peltaria.ui.activation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.KoinScopeComponent
import app.peltaria.PeltariaDataSource
import analytics.AnalyticsTracker
import org.koin.android.ext.android.getKoin

class `ActivationFragment$$PresentersBinder` : PresenterBinder<ActivationFragment>() {

    inner class ActivationPresenterField(
        tag: String,
        tagSuffix: String?,
        clazz: Class<out MvpPresenter<*>>
    ) : PresenterField<ActivationFragment>(tag, tagSuffix, clazz) {
        override fun bind(o: ActivationFragment, presenter: MvpPresenter<*>) {
            o.presenter = presenter as ActivationPresenter
        }

        override fun providePresenter(o: ActivationFragment): MvpPresenter<*> {
            // Dependencies come from the fragment's own Koin scope when it has one, and from the
            // root scope otherwise.
            return if ((o as Any) is KoinScopeComponent) {
                val scopeOwner = (o as Any) as KoinScopeComponent
                ActivationPresenter(
                    scopeOwner.scope.get<PeltariaDataSource>(),
                    scopeOwner.scope.get<AnalyticsTracker>()
                )
            } else {
                ActivationPresenter(
                    o.getKoin().scopeRegistry.rootScope.get<PeltariaDataSource>(),
                    o.getKoin().scopeRegistry.rootScope.get<AnalyticsTracker>()
                )
            }
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ActivationFragment>> {
        // One field, tagged "presenter" with no suffix.
        val PresenterFields = ArrayList<PresenterField<in ActivationFragment>>(1)
        PresenterFields.add(
            ActivationPresenterField(
                "presenter",
                null,
                ActivationPresenter::class.java
            )
        )
        return PresenterFields
    }
}
