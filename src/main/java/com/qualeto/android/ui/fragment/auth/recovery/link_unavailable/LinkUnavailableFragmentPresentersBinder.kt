/*
 * Lets Moxy create and attach the presenter of LinkUnavailableFragment. getPresenterFields
 * declares the single presenter field, providePresenter builds a LinkUnavailablePresenter from
 * three dependencies resolved through Koin, and bind writes that instance into the fragment's
 * presenter property.
 */
package com.qualeto.android.ui.fragment.auth.recovery.link_unavailable

import app.auth.api.AuthApi
import bank.repository.ClientRepository
import com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable.LinkUnavailablePresenter
import org.koin.core.scope.Scope
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import payments.data.PaymentsRemoteSource
import org.koin.core.context.GlobalContext

open class `LinkUnavailableFragment$$PresentersBinder` : PresenterBinder<LinkUnavailableFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LinkUnavailableFragment>> {
        // The tag matches the fragment's property name, and a new one-element list is built on
        // each call.
        val presenterField = LinkUnavailablePresenterField("presenter", null, LinkUnavailablePresenter::class.java)
        return arrayListOf<PresenterField<in LinkUnavailableFragment>>(presenterField)
    }

    inner class LinkUnavailablePresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<LinkUnavailableFragment>(tag, presenterId, presenterClass) {

        override fun bind(
            target: LinkUnavailableFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if a presenter of any other class arrives.
            target.presenter = presenter as LinkUnavailablePresenter
        }

        override fun providePresenter(
            delegateTag: LinkUnavailableFragment
        ): MvpPresenter<*> {
            // Dependencies come from the fragment's own scope when it has one, else from the root scope
            val isScopeOwner = (delegateTag as Any) is KoinScopeComponent
            // All three scope choices use the same isScopeOwner check, so every dependency comes
            // from one scope. GlobalContext is looked up again each time.
            val loginScope: Scope = if (isScopeOwner) {
                (delegateTag as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Koin's get throws when no definition matches the requested class, so a missing
            // dependency fails here, before any presenter exists. Dependencies are resolved in the
            // same order as the constructor's arguments: auth API, payments source, client
            // repository.
            val loginApi: AuthApi = loginScope.get(AuthApi::class, null, null)
            val paymentsScope: Scope = if (isScopeOwner) {
                (delegateTag as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val paymentsApi: PaymentsRemoteSource = paymentsScope.get(PaymentsRemoteSource::class, null, null)
            val clientScope: Scope = if (isScopeOwner) {
                (delegateTag as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val clientRepo: ClientRepository = clientScope.get(ClientRepository::class, null, null)
            return LinkUnavailablePresenter(loginApi, paymentsApi, clientRepo)
        }

    }

}
