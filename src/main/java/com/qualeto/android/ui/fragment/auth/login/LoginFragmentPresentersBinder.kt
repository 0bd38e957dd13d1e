/*
 * Supplies Moxy with the presenter for LoginFragment. getPresenterFields declares a single field
 * called "presenter", providePresenter constructs a LoginPresenter, and bind stores it in
 * fragment.presenter. The presenter's AuthApi and AnalyticsDependencies come from a Koin scope,
 * and its arguments come from the fragment's navArgs.
 */
package com.qualeto.android.ui.fragment.auth.login

import analytics.AnalyticsDependencies
import app.auth.api.AuthApi
import com.qualeto.android.presentation.presenter.auth.login.LoginPresenter
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext

class `LoginFragment$$PresentersBinder` : PresenterBinder<LoginFragment>() {
    inner class LoginPresenterField(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<LoginFragment>(name, tag, presenterClass) {
        /**
         * A presenter of any other type fails this cast with ClassCastException.
         */
        override fun bind(fragment: LoginFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as LoginPresenter
        }

        /**
         * Reading navArgs.value here forces the fragment's arguments, so creating the presenter
         * before they are set throws IllegalStateException.
         */
        override fun providePresenter(fragment: LoginFragment): MvpPresenter<*> {
            // The fragment's own scope is preferred; otherwise the global one is used
            val closestScope = if (fragment is KoinScopeComponent) {
                fragment.scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            return LoginPresenter(
                fragment.navArgs.value,
                closestScope.get(AuthApi::class, null, null),
                closestScope.get(AnalyticsDependencies::class, null, null)
            )
        }
    }

    override fun getPresenterFields(): List<PresenterField<in LoginFragment>> {
        // The capacity matches the one field added, which has a null tag.
        val presenters: MutableList<PresenterField<in LoginFragment>> = ArrayList(1)
        presenters.add(
            LoginPresenterField(
                "presenter",
                null,
                LoginPresenter::class.java
            )
        )
        return presenters
    }
}
