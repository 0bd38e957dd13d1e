/*
 * Lets Moxy create and attach ResetPasswordFragment's presenter. getPresenterFields declares one
 * field tagged "presenter", and providePresenter resolves an auth API, a string source and an
 * analytics object through Koin and builds the presenter from them. bind stores the result in the
 * fragment's lateinit property.
 */
package com.qualeto.android.ui.fragment.auth.recovery.reset_password

import analytics.OrsAnalytics
import app.auth.api.AuthApi
import com.qualeto.android.presentation.presenter.auth.recovery.reset_password.ResetPasswordPresenter
import com.qualeto.android.presentation.view.auth.recovery.reset_password.ResetPasswordView
import org.koin.core.scope.Scope
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import password.StringSource
import org.koin.core.context.GlobalContext

open class `ResetPasswordFragment$$PresentersBinder` : PresenterBinder<ResetPasswordFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ResetPasswordFragment>> {
        // Because of erasure the class literal carries no type argument; ResetPasswordView is
        // fixed only by the cast in bind and by the constructor call below.
        val presenterField = ResetPasswordPresenterField("presenter", null, ResetPasswordPresenter::class.java)
        return arrayListOf<PresenterField<in ResetPasswordFragment>>(presenterField)
    }

    inner class ResetPasswordPresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<ResetPasswordFragment>(tag, presenterId, presenterClass) {

        override fun bind(
            target: ResetPasswordFragment,
            presenter: MvpPresenter<*>
        ) {
            // Only the raw class is checked at run time; a presenter of another class throws
            // ClassCastException, while the ResetPasswordView type argument goes unchecked.
            target.presenter = presenter as ResetPasswordPresenter<ResetPasswordView>
        }

        override fun providePresenter(
            delegateTag: ResetPasswordFragment
        ): MvpPresenter<*> {
            // Dependencies come from the fragment's own scope when it has one, else from the root scope
            val isScopeOwner = (delegateTag as Any) is KoinScopeComponent
            // Every scope choice below uses the same isScopeOwner result, so all three
            // dependencies come from one scope. GlobalContext is looked up again each time.
            val apiScope: Scope = if (isScopeOwner) {
                (delegateTag as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Koin's get throws when no definition for the class is found, so a missing dependency
            // stops setup before the presenter is built. Resolution follows the constructor's
            // argument order: auth API, string source, analytics.
            val api: AuthApi = apiScope.get(AuthApi::class, null, null)
            val stringScope: Scope = if (isScopeOwner) {
                (delegateTag as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val stringSource: StringSource = stringScope.get(StringSource::class, null, null)
            val analyticsScope: Scope = if (isScopeOwner) {
                (delegateTag as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val analytics: OrsAnalytics = analyticsScope.get(OrsAnalytics::class, null, null)
            // A new presenter instance is built on every call of providePresenter.
            return ResetPasswordPresenter<ResetPasswordView>(api, stringSource, analytics)
        }

    }

}
