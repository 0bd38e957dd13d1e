/*
 * Creates one EmailScenarioState with the holder and exposes it as store.
 */
package analytics3

import app.analytics.AnalyticsTracker
import app.analytics.email.EmailScenarioState

class StateHolder2(
    private val sender : AnalyticsTracker
){
    val store: EmailScenarioState = EmailScenarioState()
}
