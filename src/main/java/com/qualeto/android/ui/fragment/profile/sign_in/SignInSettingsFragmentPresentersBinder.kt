/*
 * Supplies the Moxy presenter for SignInSettingsFragment. getPresenterFields declares one field,
 * tagged signInSettingsPresenter, and its PresenterField both builds the presenter and hands it to
 * the fragment. providePresenter pulls six dependencies from Koin and passes them to the
 * SignInSettingsPresenter constructor. bind then casts the presenter back and stores it in the
 * fragment's lateinit field, which stays unset until bind has run.
 */
package com.qualeto.android.ui.fragment.profile.sign_in

import analytics.AnalyticsDependencies
import analytics.ProfileDependencies
import analytics.ScenarioAnalytics
import bank.repository.ClientRepository
import com.qualeto.android.presentation.presenter.profile.sign_in.SignInSettingsPresenter
import features.FeatureToggles
import device.identity.InstallIdStore
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

/**
 * The class name is the fragment's name with Moxy's $$PresentersBinder suffix, so it has to change
 * along with the fragment's name.
 */
class `SignInSettingsFragment$$PresentersBinder` : PresenterBinder<SignInSettingsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SignInSettingsFragment>> {
        // A capacity of one matches the fragment's single @InjectPresenter field.
        val list = ArrayList<PresenterField<in SignInSettingsFragment>>(1)
        list.add(SignInSettingsPresenterField("signInSettingsPresenter", null, SignInSettingsPresenter::class.java))
        return list
    }

    /**
     * Holds the tag, presenter id and presenter class that Moxy uses to keep and find this
     * presenter.
     */
    inner class SignInSettingsPresenterField(tag: String, presenterId: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<SignInSettingsFragment>(tag, presenterId, presenterClass) {
        override fun bind(fragment: SignInSettingsFragment, presenter: MvpPresenter<*>) {
            // This unchecked cast throws ClassCastException if Moxy passes in any other presenter
            // type.
            fragment.signInSettingsPresenter = presenter as SignInSettingsPresenter
        }

        override fun providePresenter(fragment: SignInSettingsFragment): MvpPresenter<*> {
            // Each dependency comes from the fragment's own scope if it has one, else from the root scope
            val scope = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // get with a null qualifier and null parameters asks for the type's default definition
            // and throws if Koin has none registered for it.
            val clientRepository = scope.get(ClientRepository::class, null, null) as ClientRepository
            val scope1 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val installIdStore = scope1.get(InstallIdStore::class, null, null) as InstallIdStore
            val scope2 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val featureToggles = scope2.get(FeatureToggles::class, null, null) as FeatureToggles
            val scope3 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val scenarioAnalytics = scope3.get(ScenarioAnalytics::class, null, null) as ScenarioAnalytics
            val scope4 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val analyticsDependencies = scope4.get(AnalyticsDependencies::class, null, null) as AnalyticsDependencies
            val scope5 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val profileDependencies = scope5.get(ProfileDependencies::class, null, null) as ProfileDependencies
            // The argument order must match the SignInSettingsPresenter constructor, since two of
            // these values are analytics types that are easy to swap.
            return SignInSettingsPresenter(
                clientRepository, installIdStore, featureToggles, scenarioAnalytics, analyticsDependencies,
                profileDependencies
            )
        }
    }
}
