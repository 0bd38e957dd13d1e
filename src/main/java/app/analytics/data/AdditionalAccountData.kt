/*
 * Carries a mutable accounts scenario and currency for analytics, and equality compares those two
 * fields.
 */
package app.analytics.data

import com.qualeto.android.core.analytics.AccountsScenario

// Additional account data
class AdditionalAccountData {

    var scenario: AccountsScenario? = null
    var currency: String? = null
    /**
     * Fixed at false for every instance, so its hashCode term is the same everywhere and equal
     * objects still hash alike even though equals skips it.
     */
    val isViewLogged: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalAccountData) return false

        if (scenario != other.scenario) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scenario?.hashCode() ?: 0
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + isViewLogged.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdditionalAccountData(scenario=$scenario, currency=$currency, isViewLogged=$isViewLogged)"
    }
}
