/*
 * Gives Moxy the presenter for SbpSettingsFragment. getPresenterFields declares one field called
 * presenter with no tag. providePresenter builds an SbpSettingsPresenter from an SbpFacade,
 * FeatureToggles and ProfileAnalytics resolved through Koin, and bind stores the result in the
 * fragment. The fragment's presenter property is therefore usable only after bind has run.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings

import analytics.ProfileAnalytics
import com.qualeto.android.presentation.presenter.profile.sbp_settings.SbpSettingsPresenter
import org.koin.core.component.KoinScopeComponent
import app.sbp.facade.SbpFacade
import features.FeatureToggles
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext

/**
 * Typed on SbpSettingsFragment, so bind and providePresenter both receive that fragment class
 * directly.
 */
class `SbpSettingsFragment$$PresentersBinder`: PresenterBinder<SbpSettingsFragment>() {

    /**
     * Passes name, tag and presenter type straight to PresenterField; it adds only the binding and
     * creation logic.
     */
    inner class SbpSettingsFragmentPresenterField(name: String, tag: String?, type: Class<out MvpPresenter<*>>)
        : PresenterField<SbpSettingsFragment>(name, tag, type) {

        override fun bind(target: SbpSettingsFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast: a presenter of any other class throws ClassCastException here.
            target.presenter = presenter as SbpSettingsPresenter
        }

        // Dependencies come from the fragment's own scope when it has one, otherwise from the root scope
        override fun providePresenter(target: SbpSettingsFragment): MvpPresenter<*> {
            // This check is done once and reused. All three dependencies therefore come from the
            // same place: the fragment's own scope if it is a KoinScopeComponent, otherwise the root
            // scope.
            val isScopeOwner = (target as Any) is KoinScopeComponent
            // When isScopeOwner is false, GlobalContext.get() needs Koin to be started, or it
            // throws before any dependency is resolved.
            val facadeScope = if (isScopeOwner) {
                (target as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // A null qualifier and null parameters resolve the default definition; if none is
            // declared, Koin throws and no presenter is built.
            val sbpFacade = facadeScope.get(SbpFacade::class, null, null) as SbpFacade
            val togglesScope = if (isScopeOwner) {
                (target as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val featureToggles = togglesScope.get(FeatureToggles::class, null, null) as FeatureToggles
            val analyticsScope = if (isScopeOwner) {
                (target as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val profileAnalytics = analyticsScope.get(ProfileAnalytics::class, null, null) as ProfileAnalytics
            // Arguments follow the constructor order: facade, then toggles, then analytics.
            return SbpSettingsPresenter(
                    sbpFacade,
                    featureToggles,
                    profileAnalytics
            )
        }
    }

    /**
     * A single entry, so Moxy creates and binds exactly one presenter for this fragment.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in SbpSettingsFragment>> =
            mutableListOf(SbpSettingsFragmentPresenterField(
                    "presenter",
                    null,
                    SbpSettingsPresenter::class.java))

}
