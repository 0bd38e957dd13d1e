package analytics

import analytics3.ScenarioAnalytics
import analytics3.StateHolder2
import app.analytics.AnalyticsTracker
import com.qualeto.android.core.analytics.TrustLevelScenario

/**
 * Bundles the tracker with the scenario and profile state holders as one dependency.
 */
class ProfileDependencies(
    val tracker: AnalyticsTracker,
    val stateHolder: ScenarioAnalytics,
    val profileState: StateHolder2
) {
    /**
     * How the trust-level screen was reached (DeepLinkingPresenter sets PUSH for a push).
     */
    var trustLevelScenario: TrustLevelScenario? = null
}
