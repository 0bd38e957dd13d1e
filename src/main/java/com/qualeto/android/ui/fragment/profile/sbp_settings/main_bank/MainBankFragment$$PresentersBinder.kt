package com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank

import analytics2.ProfileAnalytics
import bank.repository.ClientRepository
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankPresenter
import inject.InjectorContext
import org.koin.core.component.KoinScopeComponent as ScopeOwner
import device.identity.InstallIdStore
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.sbp.facade.SbpSettingsFacade

class `MainBankFragment$$PresentersBinder` : PresenterBinder<MainBankFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MainBankFragment>> {
        val list = ArrayList<PresenterField<in MainBankFragment>>(1)
        // Tag "presenter" with a null suffix, matching the field name in MainBankFragment.
        list.add(MainBankPresenterField("presenter", null, MainBankPresenter::class.java))
        return list
    }

    inner class MainBankPresenterField(
        tag: String, tagSuffix: String?, presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<MainBankFragment>(tag, tagSuffix, presenterClass) {

        override fun bind(delegated: MainBankFragment, presenter: MvpPresenter<*>) {
            // A presenter of another type here fails with ClassCastException.
            delegated.presenter = presenter as MainBankPresenter
        }

        override fun providePresenter(delegated: MainBankFragment): MvpPresenter<*> {
            val owner = delegated as Any
            // Dependencies come from the fragment's own scope when it is a ScopeOwner, otherwise
            // from the root scope.
            val scope = if (owner is ScopeOwner) owner.scope else InjectorContext.get().registry.rootScope
            val sbpFacade: SbpSettingsFacade = scope.resolve(null, SbpSettingsFacade::class, null)
            val clientRepository: ClientRepository = scope.resolve(null, ClientRepository::class, null)
            val installIdStore: InstallIdStore = scope.resolve(null, InstallIdStore::class, null)
            val profileAnalytics: ProfileAnalytics = scope.resolve(null, ProfileAnalytics::class, null)
            // Arguments follow MainBankPresenter's constructor order.
            return MainBankPresenter(
                sbpFacade,
                clientRepository,
                installIdStore,
                profileAnalytics
            )
        }
    }
}
