/*
 * Builds and injects the presenter for the card issue activation status fragment through the Moxy
 * binder contract. Moxy reads the single presenter field from getPresenterFields, calls
 * providePresenter to construct the presenter, and then calls bind to store it in the fragment's
 * presenter property. The constructor receives the fragment's navigation args and three more
 * dependencies that Koin resolves by type.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.activation.status

import com.qualeto.android.presentation.presenter.card_account.management.issue.activation.status.CardIssueActivationStatusPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

class `CardIssueActivationStatusFragment$$PresentersBinder` : PresenterBinder<CardIssueActivationStatusFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardIssueActivationStatusFragment>> {
        val presenters = ArrayList<PresenterField<in CardIssueActivationStatusFragment>>(1)

        presenters.add(PresenterBinding("presenter", null, CardIssueActivationStatusPresenter::class.java))

        return presenters
    }

    inner class PresenterBinding constructor(
        name: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<Any>(name, tag, presenterClass) {

        /**
         * Both casts are unchecked at compile time, so a fragment or presenter of any other type
         * throws ClassCastException here.
         */
        override fun bind(delegated: Any, presenter: MvpPresenter<*>) {
            (delegated as CardIssueActivationStatusFragment).presenter = presenter as CardIssueActivationStatusPresenter
        }

        override fun providePresenter(delegated: Any): MvpPresenter<*> {
            val fragment = delegated as CardIssueActivationStatusFragment
            // The fragment's own Koin scope when it has one, else the global root scope
            val isScopeComponent = (fragment as Any) is KoinScopeComponent

            // Reading fragment.args triggers navArgs, which fails if the fragment has no arguments
            // Bundle. The second dependency goes through Koin's Android get extension on the
            // fragment, and the last two come from the scope picked above.
            return CardIssueActivationStatusPresenter(
                fragment.args,
                fragment.get(),
                (if (isScopeComponent) (fragment as KoinScopeComponent).scope
                else GlobalContext.get().scopeRegistry.rootScope).get(),
                (if (isScopeComponent) (fragment as KoinScopeComponent).scope
                else GlobalContext.get().scopeRegistry.rootScope).get(),
            )
        }
    }
}
