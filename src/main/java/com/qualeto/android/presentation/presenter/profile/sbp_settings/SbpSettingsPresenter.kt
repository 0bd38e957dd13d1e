/*
 * Runs the SBP settings screen. On first attach it reports the screen to analytics and shows the
 * unavailable state if the ME2ME feature is disabled. The bindings click starts a loadBindings
 * coroutine kept in bindingsJob. The other clicks log an event and navigate through mainStore. The
 * default-bank click first calls cancelLoading, which cancels that shared job and hides the
 * indicator.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings

import analytics.UpdateTag
import analytics.ProfileAnalytics
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import features.FeatureToggles
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import moxy.InjectViewState
import app.sbp.facade.SbpFacade

@InjectViewState
class SbpSettingsPresenter(
    val bindingRepository: SbpFacade,
    private val featureToggles: FeatureToggles,
    val analytics: ProfileAnalytics
) : BaseMvpPresenter<SbpSettingsView>() {

    /**
     * Null until the first bindings click. Each new click cancels and replaces it, so only the
     * latest load is referenced.
     */
    var bindingsJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only the unavailable state is added. The screen still attaches and logs its analytics
        // event.
        if (featureToggles.isDisabled(DisabledFeatures.ME2ME)) {
            viewState?.showFeatureUnavailable()
        }
        analytics.tracker.trackEvent(UpdateTag("Profile.sbp"))
    }

    /** The subscriptions item: the bindings are loaded, then charge management opens with them. */
    fun onBindingsSectionClick() {
        // Stops a previous load before starting the next, so repeated taps don't stack loads.
        bindingsJob?.cancel()
        bindingsJob = scope.launch { loadBindings() }
    }

    /** The default bank item. */
    fun onDeleteSbpClick() {
        cancelLoading()
        analytics.tracker.trackEvent(UpdateTag("Profile.sbp.default_bank"))
        mainStore.navigateSlide(ActionOnlyNavDirections(R.id.open_sbp_default_bank_list))
    }

    /** The pull settings item, after its instructions were read: the non-acceptance policy. */
    fun onSbpSetClick() {
        analytics.tracker.trackEvent(UpdateTag("Profile.sbp.pull_settings"))
        mainStore.navigateSlide(ActionOnlyNavDirections(R.id.action_sbpSettingsFragment_to_sbpIntroFragment))
    }

    /**
     * Hides the indicator directly, because a cancelled load may not reach its own
     * showLoading(false).
     */
    fun cancelLoading() {
        bindingsJob?.cancel()
        viewState?.showLoading(false)
    }
}
