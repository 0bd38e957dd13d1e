/*
 * Gives Moxy the presenter for SbpSettingsBankListFragment. getPresenterFields declares a single
 * field called presenter. providePresenter builds an SbpSettingsBankListPresenter from an
 * SbpSettingsFacade and ProfileAnalytics resolved through Koin, and bind assigns it to the
 * fragment. The fragment's lateinit presenter is readable only after bind has run.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list

import analytics.ProfileAnalytics
import com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list.SbpSettingsBankListPresenter
import org.koin.core.component.KoinScopeComponent
import app.sbp.facade.SbpSettingsFacade
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext

/**
 * Typed on SbpSettingsBankListFragment, so its field works only with that fragment class.
 */
class `SbpSettingsBankListFragment$$PresentersBinder`: PresenterBinder<SbpSettingsBankListFragment>() {

    inner class SbpSettingsBankListFragmentPresenterField(name: String, tag: String?, type: Class<out MvpPresenter<*>>)
        : PresenterField<SbpSettingsBankListFragment>(name, tag, type) {
        /**
         * Moxy hands over a general MvpPresenter, so it must be cast before it can be assigned.
         */
        override fun bind(target: SbpSettingsBankListFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast: any presenter other than SbpSettingsBankListPresenter throws
            // ClassCastException.
            target.presenter = presenter as SbpSettingsBankListPresenter
        }

        // Dependencies come from the fragment's own scope when it has one, otherwise from the root scope
        override fun providePresenter(target: SbpSettingsBankListFragment): MvpPresenter<*> {
            // This check is done once and reused, so both dependencies come from the same scope:
            // the fragment's own if it is a KoinScopeComponent, else the root scope.
            val isScopeOwner = (target as Any) is KoinScopeComponent
            // Without a fragment scope, GlobalContext.get() requires Koin to be started, or it
            // throws here.
            val facadeScope = if (isScopeOwner) {
                (target as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // A null qualifier and null parameters select the default definition; if none is
            // declared, Koin throws and creation stops.
            val sbpSettingsFacade = facadeScope.get(SbpSettingsFacade::class, null, null) as SbpSettingsFacade
            val analyticsScope = if (isScopeOwner) {
                (target as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val profileAnalytics = analyticsScope.get(ProfileAnalytics::class, null, null) as ProfileAnalytics
            // Arguments follow the constructor order: facade first, then analytics.
            return SbpSettingsBankListPresenter(
                    sbpSettingsFacade,
                    profileAnalytics
            )
        }
    }

    /**
     * One entry, with a null tag and the presenter class, so Moxy manages exactly one presenter
     * for this fragment.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in SbpSettingsBankListFragment>> =
            mutableListOf(SbpSettingsBankListFragmentPresenterField(
                    "presenter",
                    null,
                    SbpSettingsBankListPresenter::class.java))

}
