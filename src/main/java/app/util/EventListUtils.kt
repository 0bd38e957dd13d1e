/*
 * Helpers that filter event lists by type or by the accounting toggle, remove events in place, and
 * find the last PaymentsToSign event.
 */
package app.util

import android.os.Build
import features.FeatureToggles
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.event.Event

object EventListUtils {

    /**
     * Copies into a new ArrayList every event except TypeOnlyEventFive; a null list gives null.
     */
    fun filterOutEvent(eventsList: List<Event>?): ArrayList<Event>? =
        eventsList?.filterTo(ArrayList()) { event -> event !is Event.TypeOnlyEventFive  }

    fun filterTaxesIfDisabled(events: List<Event>, featureToggles: FeatureToggles): List<Event> {
        // When accounting isn't disabled the same list instance is returned, not a copy.
        return if (featureToggles.isDisabled(DisabledFeatures.ACCOUNTING)) {
            events.filterNot { event -> event is Event.TaxesDebt }
        } else {
            events
        }
    }

    fun MutableList<Event>.removeWhere(predicate: (Event) -> Boolean) {
        // Any exception thrown by the predicate or by removal is swallowed, so the list may be
        // left partly filtered.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.removeIf { event -> predicate(event) }
            } else {
                // Fallback for API levels below 24
                with(iterator()) {
                    while (hasNext()) {
                        if (predicate(next())) remove()
                    }
                }
            }
        }
    }

    /**
     * Gives null for a null list or when no PaymentsToSign event is present.
     */
    fun List<Event>?.lastOfType(): Event.PaymentsToSign? {
        return this?.filterIsInstance<Event.PaymentsToSign>()?.lastOrNull()
    }

}

/**
 * In-place form of [EventListUtils.filterTaxesIfDisabled]: removes TaxesDebt events from this list
 * while accounting is disabled.
 */
fun MutableList<Event>.filterTaxesIfDisabled(featureToggles: FeatureToggles) {
    if (featureToggles.isDisabled(DisabledFeatures.ACCOUNTING)) {
        removeAll { event -> event is Event.TaxesDebt }
    }
}
