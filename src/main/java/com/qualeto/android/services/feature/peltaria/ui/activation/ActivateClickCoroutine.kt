/*
 * Records the start event from session state and the current service, then marks the new-merchant
 * step START. It then fetches the profile and routes the result to the view on the main context or
 * to the presenter's error handler, hiding progress last.
 */
package com.qualeto.android.services.feature.peltaria.ui.activation

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaScenarioNewMerchant
import com.qualeto.android.core.analytics.PeltariaState
import com.qualeto.android.services.R
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

/** Tracks the start event, runs the activation and shows its outcome in the view. */
internal suspend fun activateClick(presenter: ActivationPresenter) {
  val service = presenter.peltariaRepository.getService()
  val analytics = presenter.analytics
  val peltariaSession = analytics.peltariaSession
  val state = peltariaSession.state
  val sender = peltariaSession.sender
  // The event is sent before the profile request, so it is recorded whatever the request returns.
  val event = AnalyticsEvent.Services.ServicesEvent53("Services.qr.start")
  val value = state.peltariaScenario?.value
  event.attributes = mapOf(
      "\$event_trigger" to EventTrigger.INTERACTION.value,
      "state" to PeltariaState.fromActiveFlag(service?.serviceData?.active).value,
      "scenario" to value,
      "scenario_id" to state.merchantName
      )
  sender.trackEvent(event)
  // Set right after tracking, so the session shows START even when the request below fails.
  state.newMerchant = PeltariaScenarioNewMerchant.START

    val result = presenter.peltariaRepository.getProfile()
    when (result) {
      is Result.Success -> AppUtils.withMainContext {
        presenter.getViewState().onSuccess()
      }

      is Result.Failure -> when (result.error) {
        is Error.AlreadyActive -> AppUtils.withMainContext {
          presenter.getViewState().showAlreadyActiveError()
        }

        is Error.Restrictions -> AppUtils.withMainContext {
          // Restrictions show a generic info dialog with next-day restriction texts and an OK
          // button rather than a dedicated view method.
          val viewState = presenter.getViewState()
          if (viewState != null) {
            viewState.showInfoDialog(titleRes = R.string.next_day_restrict_title, messageRes = R.string.next_day_restrict_description, positiveButtonText = R.string.ok)
          }
        }

        else -> presenter.handleServerError(result, null)
      }

      else -> presenter.handleServerError(result, null)
    }

  // Runs once the result branch has finished, so progress is hidden after success and after each
  // error path that returns.
  AppUtils.withMainContext {
    presenter.getViewState().setProgressVisible(false)
  }
}
