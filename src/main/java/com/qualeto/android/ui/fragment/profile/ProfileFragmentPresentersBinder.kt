/*
 * Tells Moxy how to create ProfileFragment's presenter and assign it to the fragment.
 * getPresenterFields describes the single presenter field. Through that field, providePresenter
 * builds a ProfilePresenter from four dependencies resolved in Koin, and bind stores the presenter
 * in the fragment's lateinit property.
 */
package com.qualeto.android.ui.fragment.profile

import analytics.ProfileDependencies
import com.qualeto.android.presentation.presenter.profile.ProfilePresenter
import features.FeatureToggles
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

class `ProfileFragment$$PresentersBinder`() : PresenterBinder<ProfileFragment>(){


    /**
     * A new one-element list is built on each call. The field is named presenter, has a null tag
     * and declares ProfilePresenter as its class.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val presenters: MutableList<PresenterField<in ProfileFragment>> = ArrayList<PresenterField<in ProfileFragment>>(1)

        val presenterField: PresenterField<in ProfileFragment> = ProfilePresenterField("presenter", null, ProfilePresenter::class.java)
        presenters.add(presenterField)

        return presenters
    }

    inner class ProfilePresenterField(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>?>?) : PresenterField<Any?>(name, tag, presenterClass) {

        /**
         * Both casts assume the declared types, so any other target or presenter throws
         * ClassCastException. This sets the fragment's lateinit presenter.
         */
        override fun bind(target: Any?, presenter: MvpPresenter<*>?) {
            (target as ProfileFragment).presenter = presenter as ProfilePresenter
        }

        /**
         * Each dependency is looked up in a scope. If the fragment is an KoinScopeComponent its own scope is
         * used; otherwise the scope comes from KoinComponent.a_3.a(). A lookup failure aborts creation of
         * the presenter.
         */
        override fun providePresenter(target: Any?): MvpPresenter<*> {
            val fragment = target as ProfileFragment

            // The same scope choice is repeated before each of the four lookups: the fragment's
            // own scope if it is a KoinScopeComponent, otherwise the root scope.
            val targetKoinScope = if (fragment as Any is KoinScopeComponent) {
                (fragment as KoinScopeComponent).scope
            }else {
                // GlobalContext.get() throws IllegalStateException if Koin has not been started.
                GlobalContext.get().scopeRegistry.rootScope
            }

            // Each lookup passes no qualifier and no parameters, so it resolves the definition
            // registered for that type alone.
            val clientRepository = targetKoinScope.get(ClientRepository::class, null, null) as ClientRepository

            val targetKoinScope1 = if (fragment as Any is KoinScopeComponent) {
                (fragment as KoinScopeComponent).scope
            }else {
                GlobalContext.get().scopeRegistry.rootScope
            }

            val featureToggles = targetKoinScope1.get(FeatureToggles::class, null, null) as FeatureToggles

            val targetKoinScope2 = if (fragment as Any is KoinScopeComponent) {
                (fragment as KoinScopeComponent).scope
            }else {
                GlobalContext.get().scopeRegistry.rootScope
            }

            val bankRepository = targetKoinScope2.get(BankAccountRepository::class, null, null) as BankAccountRepository

            val targetKoinScope3 = if (fragment as Any is KoinScopeComponent) {
                (fragment as KoinScopeComponent).scope
            }else {
                GlobalContext.get().scopeRegistry.rootScope
            }

            val profileDependencies = targetKoinScope3.get(ProfileDependencies::class, null, null) as ProfileDependencies

            // The arguments follow ProfilePresenter's constructor order: client repository,
            // feature toggles, bank account repository, then profile dependencies.
            return ProfilePresenter(clientRepository,featureToggles, bankRepository,profileDependencies)
        }
    }

}
