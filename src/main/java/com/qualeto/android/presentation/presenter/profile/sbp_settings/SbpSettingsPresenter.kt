package com.qualeto.android.presentation.presenter.profile.sbp_settings

import analytics.UpdateTag
import analytics2.ProfileAnalytics
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import features.FeatureToggles
import kotlinx.coroutines.Job
import moxy.InjectViewState
import app.sbp.facade.SbpFacade

@InjectViewState
internal class SbpSettingsPresenter(
    val bindingRepository: SbpFacade,
    private val featureToggles: FeatureToggles,
    val analytics: ProfileAnalytics
) : BaseMvpPresenter<SbpSettingsView>() {

    var bindingsJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With ME2ME disabled, the unavailable state is shown, but the screen view below is still
        // tracked.
        if (featureToggles.isDisabled(DisabledFeatures.ME2ME)) {
            viewState?.showFeatureUnavailable()
        }
        analytics.tracker.trackEvent(UpdateTag("Profile.sbp"))
    }

    /**
     * Cancels any running bindings load and hides the loader. With no job, it only hides the
     * loader.
     */
    fun cancelLoading() {
        bindingsJob?.cancel()
        viewState?.showLoading(false)
    }
}
