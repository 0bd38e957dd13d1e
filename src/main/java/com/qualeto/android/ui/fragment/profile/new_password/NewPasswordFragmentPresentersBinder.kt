/*
 * Creates and attaches the NewPasswordPresenter for NewPasswordFragment under Moxy.
 * getPresenterFields registers one binding for the fragment's presenter property. providePresenter
 * builds the instance from three dependencies resolved through Koin, and bind stores the result on
 * the fragment.
 */
package com.qualeto.android.ui.fragment.profile.new_password

import com.qualeto.android.presentation.presenter.profile.new_password.NewPasswordPresenter
import com.qualeto.android.presentation.view.profile.new_password.NewPasswordView
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import password.StringSource
import analytics.OrsAnalytics
import analytics.ProfileDependencies
import org.koin.core.context.GlobalContext

class `NewPasswordFragment$$PresentersBinder` : PresenterBinder<NewPasswordFragment>() {
    inner class PresenterFieldBinding(
        field: String,
        tag: String?,
        presenterType: Class<out MvpPresenter<*>>,
    ) : PresenterField<NewPasswordFragment>(field, tag, presenterType) {
        override fun bind(container: NewPasswordFragment, presenter: MvpPresenter<*>) {
            // The generic view type is erased at runtime, so the cast only checks the raw
            // NewPasswordPresenter class; any other presenter type would throw ClassCastException.
            @Suppress("UNCHECKED_CAST")
            container.presenter = presenter as NewPasswordPresenter<NewPasswordView>
        }

        override fun providePresenter(delegated: NewPasswordFragment): MvpPresenter<*> {
            val target: Any = delegated
            // This is decided once and reused for all three lookups, so every dependency comes
            // from the same scope.
            val isScopeOwner = target is KoinScopeComponent
            // Each dependency comes from the fragment's own scope when it has one, else from the root scope
            val scope = if (isScopeOwner) {
                target.scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Koin's get throws when no definition for the type exists in the chosen scope, so
            // presenter creation fails instead of receiving a missing dependency.
            val profileDependencies = scope.get<ProfileDependencies>(ProfileDependencies::class, null, null)
            val stringSourceScope = if (isScopeOwner) {
                target.scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val stringSource = stringSourceScope.get<StringSource>(StringSource::class, null, null)
            val analyticsScope = if (isScopeOwner) {
                target.scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val analytics = analyticsScope.get<OrsAnalytics>(OrsAnalytics::class, null, null)
            // The constructor arguments are positional: profile dependencies, then the string
            // source, then analytics, matching the order of the lookups above.
            return NewPasswordPresenter<NewPasswordView>(profileDependencies, stringSource, analytics)
        }
    }

    /**
     * The list holds exactly one binding: its field name is "presenter", it has no tag, and its
     * class matches the property that bind assigns.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in NewPasswordFragment>> = mutableListOf(
        PresenterFieldBinding(
            "presenter",
            null,
            NewPasswordPresenter::class.java,
        ),
    )
}
