/*
 * Holds the service's settings, with every field nullable. withMerchants builds a copy with
 * another merchant list, and toString prints all eleven fields.
 */
package app.model3

import com.qualeto.android.domain.entity.services.peltaria.Merchant

/**
 * equals and hashCode stay generated from all eleven fields. Only toString is overridden.
 */
data class PeltariaServiceData2(
    val accessUrl: String?,
    val active: Boolean?,
    val employeesWithAccessAmount: Int?,
    val faqUrl: String?,
    val fullTermsUrl: String?,
    val hasRefunds: Boolean?,
    val howtoUrl: String?,
    val merchants: List<Merchant>?,
    val merchantCreationForbidden: Boolean?,
    val onboardingCompleted: Boolean?,
    val tgBotUrl: String?
) {

    /**
     * Returns a new instance with only merchants replaced and leaves the receiver unchanged.
     * Passing null sets merchants to null.
     */
    fun withMerchants(list: List<Merchant>?): PeltariaServiceData2 =
        copy(merchants = list)

    /**
     * Prints the name without the trailing 2, so log lines read PeltariaServiceData.
     */
    override fun toString(): String =
        "PeltariaServiceData(accessUrl=$accessUrl, active=$active, employeesWithAccessAmount=$employeesWithAccessAmount, " +
            "faqUrl=$faqUrl, fullTermsUrl=$fullTermsUrl, hasRefunds=$hasRefunds, howtoUrl=$howtoUrl, " +
            "merchants=$merchants, merchantCreationForbidden=$merchantCreationForbidden, " +
            "onboardingCompleted=$onboardingCompleted, tgBotUrl=$tgBotUrl)"
}
