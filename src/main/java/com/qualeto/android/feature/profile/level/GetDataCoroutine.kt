/*
 * Loads trust-level data from dataSource and branches on the Result. On success it stores the
 * coefficient as pageIndex, tracks a screen-view analytics event and then, on the main context,
 * pushes the items that buildItems makes to viewState. On failure it updates loading on the main
 * context, shows an info dialog for Error.Restrictions and sends other errors to handleError.
 */
package com.qualeto.android.feature.profile.level

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.TrustLevelScenario
import com.qualeto.core.data.entity.network.base.Error
import app.util.AppUtils.withMainContext
import trustlevel.TrustLevelData
import app.crypto.result.Result

internal suspend fun LevelOfTrustPresenter.getDataCoroutine() {
    // Success, Failure and any other Result subtype each take their own branch below.
    when (val result = dataSource.getTrustLevel()) {
        is Result.Success -> {
            val profileLevelDto: TrustLevelData = result.data
            val trustLevel = profileLevelDto.main.coefficient
            // The coefficient may be null here, and pageIndex then becomes null too.
            this.pageIndex = trustLevel
            val analytics = useCase
            val event: AnalyticsEvent = AnalyticsEvent.Screen.View("Profile.trust_level.view")
            // With a null coefficient, calculated is false and no trust_level key is added. With a
            // coefficient of 3, calculated is true and trust_level is 3.
            event.params = buildMap<String, Any?> {
                put("\$event_trigger", EventTrigger.SUCCESS_OPEN.value)
                put("calculated", trustLevel != null)
                put("scenario", analytics.trustLevelScenario?.value)
                if (trustLevel != null) {
                    put("trust_level", trustLevel)
                }
            }
            analytics.tracker.track(event)
            // Analytics is tracked before the view updates, which run on the main context.
            withMainContext {
                viewState.clearError()
                viewState.setContentVisible(false)
                viewState.setLoading(false)
                viewState.showTrustLevelItems(buildItems(profileLevelDto))
            }
        }
        is Result.Failure -> {
            val error = result.error
            withMainContext {
                viewState.setLoading(true)
            }
            if (error is Error.Restrictions) {
                // Registering the error keeps it away from the generic error handling below
                error.errors.add(error)
                withMainContext {
                    error.errors.add(error)
                    viewState
                        ?.showInfoDialog(
                            positiveButtonText = 2132017884,
                            title = error.title,
                            messageText = error.message
                        )
                }
            }
            // After the Restrictions branch, errors contains the error, so handleError is skipped
            // for that case.
            if (!error.errors.contains(error)) {
                handleError(result)
            }
        }
        else -> {
            // Result subtypes other than Success and Failure always go to handleError before
            // loading is updated.
            handleError(result)
            withMainContext {
                viewState.setLoading(true)
            }
        }
    }
}
