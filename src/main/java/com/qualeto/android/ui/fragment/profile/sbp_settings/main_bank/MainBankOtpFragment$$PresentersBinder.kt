/*
 * Tells Moxy how to create and attach the presenter of MainBankOtpFragment. It declares one field
 * tagged "presenter". When Moxy needs a new instance, providePresenter reads the fragment's
 * navigation arguments and three Koin dependencies. bind then stores the instance in the
 * fragment's nullable field.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank

import analytics.ProfileAnalytics
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankOtpPresenter
import org.koin.core.component.KoinScopeComponent
import device.identity.InstallIdStore
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.sbp.facade.SbpSettingsFacade
import org.koin.core.context.GlobalContext

class `MainBankOtpFragment$$PresentersBinder` : PresenterBinder<MainBankOtpFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MainBankOtpFragment>> {
        // Presized for its single entry. The tag and null suffix decide which stored instance is
        // reused.
        val list = ArrayList<PresenterField<in MainBankOtpFragment>>(1)
        list.add(
            MainBankOtpPresenterField(
                "presenter",
                null,
                MainBankOtpPresenter::class.java
            )
        )
        return list
    }

    inner class MainBankOtpPresenterField(
        tag: String,
        tagSuffix: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<MainBankOtpFragment>(tag, tagSuffix, presenterClass) {

        override fun bind(delegated: MainBankOtpFragment, presenter: MvpPresenter<*>) {
            // The cast fails unless Moxy's instance is a MainBankOtpPresenter.
            delegated.presenter = presenter as MainBankOtpPresenter
        }

        override fun providePresenter(delegated: MainBankOtpFragment): MvpPresenter<*> {
            // args is parsed from the fragment's arguments by navArgs. The arguments must already
            // be attached when Moxy creates the presenter, or this read throws.
            val args = delegated.args
            val owner = delegated as Any
            // Dependencies come from the fragment's scope when it is a KoinScopeComponent, falling back to
            // the root scope.
            val scope = if (owner is KoinScopeComponent) owner.scope else GlobalContext.get().scopeRegistry.rootScope
            // Each lookup goes by class with no qualifier or parameters. A missing definition
            // fails presenter creation.
            val sbpFacade: SbpSettingsFacade = scope.get(SbpSettingsFacade::class, null, null)
            val installIdStore: InstallIdStore = scope.get(InstallIdStore::class, null, null)
            val profileAnalytics: ProfileAnalytics = scope.get(ProfileAnalytics::class, null, null)
            // Positional: navigation arguments first, then facade, install id store and analytics,
            // in the constructor's order.
            return MainBankOtpPresenter(
                args,
                sbpFacade,
                installIdStore,
                profileAnalytics
            )
        }
    }
}
