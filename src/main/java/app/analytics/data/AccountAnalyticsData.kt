/*
 * Holds one mutable, nullable currency string for account analytics, and two instances are equal
 * and hash alike exactly when their currency values match, with null matching null.
 */
package app.analytics.data

// Account analytics data
class AccountAnalyticsData {

    var currency: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountAnalyticsData) return false

        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        return currency?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AccountAnalyticsData(currency=$currency)"
    }
}
