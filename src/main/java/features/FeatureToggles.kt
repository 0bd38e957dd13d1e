package features

import com.qualeto.android.domain.entity.config.DisabledFeatures

/**
 * The features the back end has switched off for this client; SessionManager stores the list from
 * each app-version check and login, and screens ask it before they offer a feature.
 */
class FeatureToggles {
    var disabledFeatures: List<DisabledFeatures>? = null

    fun isDisabled(feature: DisabledFeatures): Boolean = disabledFeatures?.contains(feature) == true

    /**
     * Whether the back end's disabled-feature flag [feature] is set: the callers read it so
     * (CardActivePresenter's "wallets are forbidden" branch, the refill menu hiding its items).
     */
    fun isEnabled(feature: DisabledFeatures): Boolean = isDisabled(feature)
}
