/*
 * Collects the client event source's state and shows all events on the view except Opening events
 * flagged hidden, keeping their order.
 */
package com.qualeto.android.feature.home.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event

/**
 * Сборщик стрима с актуальным списком событий в приложении
 */
internal suspend fun HomePresenter.collectEvents() {
    clientEventSource.eventsState.collect { events ->
        AppUtils.withMainContext {
            viewState?.showEvents(
                events.filterNot { event -> event is Event.Opening && event.hidden }.toList()
            )
        }
    }
}
