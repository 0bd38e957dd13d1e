/*
 * Tells Moxy how to create and attach the SplashFragment presenter. getPresenterFields reports a
 * single field tagged "presenter". That field's providePresenter builds a SplashPresenter from an
 * AuthApi resolved through Koin, and its bind stores the result in the fragment's presenter
 * property.
 */
package com.qualeto.android.ui.fragment.splash

import app.auth.api.AuthApi
import com.qualeto.android.presentation.presenter.splash.SplashPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SplashFragment>> {
        // The list holds exactly one entry because the fragment has one presenter; the null
        // presenterId is passed unchanged to PresenterField.
        val result: MutableList<PresenterField<in SplashFragment>> = ArrayList(1)
        result.add(SplashPresenterField("presenter", null, SplashPresenter::class.java))
        return result
    }

    inner class SplashPresenterField(tag: String?, presenterId: String?, presenterType: Class<out MvpPresenter<*>?>?) : PresenterField<Any?>(tag,presenterId,presenterType) {

        /**
         * Both casts throw if the target is not a SplashFragment or the presenter is not a
         * SplashPresenter, so this field can only serve this fragment type.
         */
        override fun bind(target: Any?, presenter: MvpPresenter<*>?) {
            (target as SplashFragment).presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegateTarget: Any?): MvpPresenter<*> {
            val target = delegateTarget as SplashFragment
            // The fragment's own scope if it has one, else the global root scope
            val owner: Any = target
            val scope: Scope = if (owner is KoinScopeComponent) {
                owner.scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Resolved with no qualifier and no parameters; if the chosen scope has no AuthApi
            // definition, Koin throws and no presenter is created.
            val authApi = scope.get<AuthApi>(AuthApi::class, null, null)
            return SplashPresenter(authApi)
        }
    }
}
