/*
 * Supplies Moxy with the presenter for OpenBankAccountFragment. It declares one field called
 * "presenter", creates OpenBankAccountPresenter in providePresenter, and assigns it to
 * fragment.presenter in bind. The only dependency is the analytics type, imported under the alias
 * OpenAccountAnalytics and resolved from the fragment's Koin scope or the root scope.
 */
package com.qualeto.android.ui.fragment.auth.new_client

import analytics.OrsAnalytics as OpenAccountAnalytics
import com.qualeto.android.presentation.presenter.auth.new_client.OpenBankAccountPresenter
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext

class `OpenBankAccountFragment$$PresentersBinder` : PresenterBinder<OpenBankAccountFragment>() {
    inner class OpenBankAccountPresenterField(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<OpenBankAccountFragment>(name, tag, presenterClass) {
        /**
         * A presenter of any other type fails this cast with ClassCastException.
         */
        override fun bind(fragment: OpenBankAccountFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as OpenBankAccountPresenter
        }

        /**
         * The analytics instance is looked up by class with no qualifier and no parameters, so
         * whichever definition the chosen scope resolves for that type is used.
         */
        override fun providePresenter(fragment: OpenBankAccountFragment): MvpPresenter<*> {
            // The fragment's own scope is preferred; otherwise the global one is used
            val closestScope = if (fragment is KoinScopeComponent) {
                fragment.scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            return OpenBankAccountPresenter(
                closestScope.get(OpenAccountAnalytics::class, null, null)
            )
        }
    }

    override fun getPresenterFields(): List<PresenterField<in OpenBankAccountFragment>> {
        // The capacity matches the one field added, which has a null tag.
        val presenters: MutableList<PresenterField<in OpenBankAccountFragment>> = ArrayList(1)
        presenters.add(
            OpenBankAccountPresenterField(
                "presenter",
                null,
                OpenBankAccountPresenter::class.java
            )
        )
        return presenters
    }
}
