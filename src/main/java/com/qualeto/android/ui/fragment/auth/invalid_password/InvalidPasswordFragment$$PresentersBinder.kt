/*
 * Lets Moxy create and inject InvalidPasswordFragment's presenter. getPresenterFields reports a
 * single field tagged "presenter" with no presenter id. For that field, providePresenter builds an
 * InvalidPasswordPresenter from dependencies resolved through Koin, and bind stores the result in
 * the fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.auth.invalid_password

import analytics.AnalyticsDependencies
import app.auth.api.AuthApi
import com.qualeto.android.presentation.presenter.auth.invalid_password.InvalidPasswordPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

open class `InvalidPasswordFragment$$PresentersBinder` : PresenterBinder<InvalidPasswordFragment>() {
    inner class PresenterFieldBinding(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<InvalidPasswordFragment>(tag, presenterId, presenterClass) {
        override fun bind(target: InvalidPasswordFragment, presenter: MvpPresenter<*>) {
            target.presenter = (presenter as InvalidPasswordPresenter)
        }

        @OptIn(KoinInternalApi::class)
        override fun providePresenter(target: InvalidPasswordFragment): MvpPresenter<*> {
            // Dependencies come from the fragment's own Koin scope if it has one, else from the root scope
            val hasScope = (target as Any) is KoinScopeComponent
            // Both lookups below choose their scope by the same rule, so AuthApi and
            // AnalyticsDependencies come from the same place.
            val scope: Scope = if (hasScope) {
                (target as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // scope.get throws when Koin has no definition for the type, so presenter creation
            // fails if AuthApi or AnalyticsDependencies is not declared in that scope.
            val dep1: AuthApi = scope.get<AuthApi>()
            val scope1: Scope = if (hasScope) {
                (target as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val dep2: AnalyticsDependencies = scope1.get<AnalyticsDependencies>()
            return InvalidPasswordPresenter(dep1, dep2)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in InvalidPasswordFragment>> {
        // Sized for the one field added below.
        val list = ArrayList<PresenterField<in InvalidPasswordFragment>>(1)
        list.add(PresenterFieldBinding("presenter", null, InvalidPasswordPresenter::class.java))
        return list
    }
}
