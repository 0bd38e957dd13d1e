/*
 * Records crypto analytics context, meaning a crypto scenario, an intent scenario and a free-text
 * action, as mutable nullable fields with value equality over all three.
 */
package app.analytics.data

import com.qualeto.android.core.analytics.CryptoIntentScenario
import com.qualeto.android.core.analytics.CryptoScenario

// Crypto analytics data
class CryptoAnalyticsData {

    var cryptoScenario: CryptoScenario? = null
    var action: String? = null
    var cryptoIntentScenario: CryptoIntentScenario? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CryptoAnalyticsData) return false

        if (cryptoScenario != other.cryptoScenario) return false
        if (action != other.action) return false
        if (cryptoIntentScenario != other.cryptoIntentScenario) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold where a null field adds 0, so an all-null instance hashes
        // to 0: 31*(31*0+0)+0 = 0.
        var result = cryptoScenario?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (cryptoIntentScenario?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CryptoAnalyticsData(cryptoScenario=$cryptoScenario, action=$action, cryptoIntentScenario=$cryptoIntentScenario)"
    }
}
