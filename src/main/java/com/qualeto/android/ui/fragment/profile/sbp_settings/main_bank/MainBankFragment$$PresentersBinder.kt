/*
 * Tells Moxy how to create and attach the presenter of MainBankFragment. getPresenterFields
 * declares one field, tagged "presenter" with no suffix. Moxy calls providePresenter to build a
 * MainBankPresenter from four dependencies resolved through Koin. It then calls bind to store that
 * instance in the fragment's field.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank

import analytics.ProfileAnalytics
import bank.repository.ClientRepository
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankPresenter
import org.koin.core.component.KoinScopeComponent
import device.identity.InstallIdStore
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.sbp.facade.SbpSettingsFacade
import org.koin.core.context.GlobalContext

class `MainBankFragment$$PresentersBinder` : PresenterBinder<MainBankFragment>() {

    /**
     * Returns a list with exactly one entry. The "presenter" tag and the null suffix are what Moxy
     * uses to store and reuse the instance.
     */
    override fun getPresenterFields(): List<PresenterField<in MainBankFragment>> {
        val list = ArrayList<PresenterField<in MainBankFragment>>(1)
        list.add(MainBankPresenterField("presenter", null, MainBankPresenter::class.java))
        return list
    }

    inner class MainBankPresenterField(
        tag: String, tagSuffix: String?, presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<MainBankFragment>(tag, tagSuffix, presenterClass) {

        override fun bind(delegated: MainBankFragment, presenter: MvpPresenter<*>) {
            // The cast fails unless the instance Moxy holds for this field is a MainBankPresenter.
            delegated.presenter = presenter as MainBankPresenter
        }

        override fun providePresenter(delegated: MainBankFragment): MvpPresenter<*> {
            val owner = delegated as Any
            // Dependencies come from the fragment's own scope when it is a KoinScopeComponent, otherwise
            // from the root scope.
            val scope = if (owner is KoinScopeComponent) owner.scope else GlobalContext.get().scopeRegistry.rootScope
            // Each lookup goes by class with no qualifier and no parameters. Koin fails the whole
            // creation if any one of the four has no definition in the chosen scope.
            val sbpFacade: SbpSettingsFacade = scope.get(SbpSettingsFacade::class, null, null)
            val clientRepository: ClientRepository = scope.get(ClientRepository::class, null, null)
            val installIdStore: InstallIdStore = scope.get(InstallIdStore::class, null, null)
            val profileAnalytics: ProfileAnalytics = scope.get(ProfileAnalytics::class, null, null)
            // Arguments are positional and must stay in the constructor's order: facade, client
            // repository, install id store, analytics.
            return MainBankPresenter(
                sbpFacade,
                clientRepository,
                installIdStore,
                profileAnalytics
            )
        }
    }
}
