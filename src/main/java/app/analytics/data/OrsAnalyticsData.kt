/*
 * Accumulates analytics state for a multi-step ORS flow. This includes a start scenario, counters,
 * a short scenario id, IP-change and search state, step results, appointment and email state, and
 * the ipSelected city, short name, inn and confirmation state. Callers mutate the var fields as
 * the flow advances, and generateScenarioId creates, stores and returns a fresh id. The tariff
 * fields, passportState, swipeCount and tariffsSwipeCount are read-only with fixed initial values,
 * so they never vary per instance. equals, hashCode and toString cover all 28 fields.
 */
package app.analytics.data

import com.qualeto.android.core.analytics.AppointmentState
import com.qualeto.android.core.analytics.EmailAction
import com.qualeto.android.core.analytics.EmailScenario
import com.qualeto.android.core.analytics.EmailState
import com.qualeto.android.core.analytics.IpChangeScenario
import com.qualeto.android.core.analytics.IpChangeState
import com.qualeto.android.core.analytics.IpSelectNotFoundState
import com.qualeto.android.core.analytics.IpSelectedButtonState
import com.qualeto.android.core.analytics.OrsButtonState
import com.qualeto.android.core.analytics.StartScenario
import com.qualeto.android.core.analytics.StepsScenario
import java.util.LinkedHashSet
import java.util.UUID

// ORS analytics data
class OrsAnalyticsData {

    var startScenario: StartScenario? = null
    /**
     * Starts at 0, with no bounds or overflow handling here. hashCode adds the raw Int, which
     * equals Int.hashCode().
     */
    var counter: Int = 0
    /**
     * This counter follows the same rules as counter: it starts at 0, is added raw to the hash and
     * compared by value.
     */
    var counterPasswordGenerate: Int = 0
    /**
     * Stays null until set directly or by generateScenarioId. A null id compares equal only to
     * another null id.
     */
    var scenarioId: String? = null
    var orsState: OrsButtonState? = null
    var searchRequest: String? = null
    var changeIpState: IpChangeState? = null
    var ipChangeAfterSearch: Boolean = false
    /**
     * Defaults to NEW rather than null, so a fresh instance already carries that scenario.
     * Assigning null is still allowed.
     */
    var changeIpScenario: IpChangeScenario? = IpChangeScenario.NEW
    /**
     * A nullable Boolean, so null, false and true are three distinct states in equals.
     */
    var usedSearch: Boolean? = null
    var ipSelectNotFoundState: IpSelectNotFoundState? = null
    var stepsScenario: StepsScenario? = null
    var successStepsScenario: Boolean? = null
    /**
     * A val holding a mutable set: the reference is fixed but the contents can change. Insertion
     * order is kept, and toString shows it. Set equality and hashing ignore order, so two sets
     * with the same items in different orders compare equal.
     */
    val scenarioList: LinkedHashSet<Any> = LinkedHashSet()
    /**
     * This field and the three below it have fixed initial values on every instance. They add
     * identical hash terms and can never make equals fail.
     */
    val tariffChangedState: Any? = null
    val tariffChangeAvailable: Boolean = true
    val tariffScenario: Any? = null
    val tariffsSwipeCount: Int = 0
    var appointmentState: AppointmentState? = null
    var emailState: EmailState? = null
    var emailScenario: EmailScenario? = null
    var emailAction: EmailAction? = null
    /**
     * Read-only and always null, so it adds 0 to the hash and always matches in equals.
     */
    val passportState: Any? = null
    var ipSelectedCity: String? = null
    var ipSelectedShortName: String? = null
    var ipSelectedInn: String? = null
    var ipSelectedIsConfirmation: IpSelectedButtonState? = null
    /**
     * Read-only at 0 on every instance, so its raw addition in hashCode is constant.
     */
    val swipeCount: Int = 0

    /**
     * Takes a random UUID string, strips its four hyphens and keeps the first 8 hex characters,
     * for example 3f2a9c1e-7b... becomes 3f2a9c1e. Each call overwrites scenarioId, so the
     * previous id is replaced.
     */
    fun generateScenarioId(): String {
        scenarioId = UUID.randomUUID().toString().replace("-", "").take(8)
        // The !! relies on the assignment just above and re-reads the property rather than a local
        // value.
        return scenarioId!!
    }

    /**
     * Compares all 28 fields in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrsAnalyticsData) return false

        if (startScenario != other.startScenario) return false
        if (counter != other.counter) return false
        if (counterPasswordGenerate != other.counterPasswordGenerate) return false
        if (scenarioId != other.scenarioId) return false
        if (orsState != other.orsState) return false
        if (searchRequest != other.searchRequest) return false
        if (changeIpState != other.changeIpState) return false
        if (ipChangeAfterSearch != other.ipChangeAfterSearch) return false
        if (changeIpScenario != other.changeIpScenario) return false
        if (usedSearch != other.usedSearch) return false
        if (ipSelectNotFoundState != other.ipSelectNotFoundState) return false
        if (stepsScenario != other.stepsScenario) return false
        if (successStepsScenario != other.successStepsScenario) return false
        if (scenarioList != other.scenarioList) return false
        if (tariffChangedState != other.tariffChangedState) return false
        if (tariffChangeAvailable != other.tariffChangeAvailable) return false
        if (tariffScenario != other.tariffScenario) return false
        if (tariffsSwipeCount != other.tariffsSwipeCount) return false
        if (appointmentState != other.appointmentState) return false
        if (emailState != other.emailState) return false
        if (emailScenario != other.emailScenario) return false
        if (emailAction != other.emailAction) return false
        if (passportState != other.passportState) return false
        if (ipSelectedCity != other.ipSelectedCity) return false
        if (ipSelectedShortName != other.ipSelectedShortName) return false
        if (ipSelectedInn != other.ipSelectedInn) return false
        if (ipSelectedIsConfirmation != other.ipSelectedIsConfirmation) return false
        if (swipeCount != other.swipeCount) return false

        return true
    }

    /**
     * Folds the same 28 fields with multiplier 31, adding Int fields raw and null fields as 0.
     * swipeCount is folded fourth, not last, which changes the hash values but keeps equal objects
     * hashing alike.
     */
    override fun hashCode(): Int {
        var result = startScenario?.hashCode() ?: 0
        result = 31 * result + counter
        result = 31 * result + counterPasswordGenerate
        result = 31 * result + (scenarioId?.hashCode() ?: 0)
        result = 31 * result + swipeCount
        result = 31 * result + (orsState?.hashCode() ?: 0)
        result = 31 * result + (searchRequest?.hashCode() ?: 0)
        result = 31 * result + (changeIpState?.hashCode() ?: 0)
        result = 31 * result + ipChangeAfterSearch.hashCode()
        result = 31 * result + (changeIpScenario?.hashCode() ?: 0)
        result = 31 * result + (usedSearch?.hashCode() ?: 0)
        result = 31 * result + (ipSelectNotFoundState?.hashCode() ?: 0)
        result = 31 * result + (stepsScenario?.hashCode() ?: 0)
        result = 31 * result + (successStepsScenario?.hashCode() ?: 0)
        result = 31 * result + scenarioList.hashCode()
        result = 31 * result + (tariffChangedState?.hashCode() ?: 0)
        result = 31 * result + tariffChangeAvailable.hashCode()
        result = 31 * result + (tariffScenario?.hashCode() ?: 0)
        result = 31 * result + tariffsSwipeCount
        result = 31 * result + (appointmentState?.hashCode() ?: 0)
        result = 31 * result + (emailState?.hashCode() ?: 0)
        result = 31 * result + (emailScenario?.hashCode() ?: 0)
        result = 31 * result + (emailAction?.hashCode() ?: 0)
        result = 31 * result + (passportState?.hashCode() ?: 0)
        result = 31 * result + (ipSelectedCity?.hashCode() ?: 0)
        result = 31 * result + (ipSelectedShortName?.hashCode() ?: 0)
        result = 31 * result + (ipSelectedInn?.hashCode() ?: 0)
        result = 31 * result + (ipSelectedIsConfirmation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The field order follows hashCode, with swipeCount placed after scenarioId.
        return "OrsAnalyticsData(" +
            "startScenario=" + startScenario + ", " +
            "counter=" + counter + ", " +
            "counterPasswordGenerate=" + counterPasswordGenerate + ", " +
            "scenarioId=" + scenarioId + ", " +
            "swipeCount=" + swipeCount + ", " +
            "orsState=" + orsState + ", " +
            "searchRequest=" + searchRequest + ", " +
            "changeIpState=" + changeIpState + ", " +
            "ipChangeAfterSearch=" + ipChangeAfterSearch + ", " +
            "changeIpScenario=" + changeIpScenario + ", " +
            "usedSearch=" + usedSearch + ", " +
            "ipSelectNotFoundState=" + ipSelectNotFoundState + ", " +
            "stepsScenario=" + stepsScenario + ", " +
            "successStepsScenario=" + successStepsScenario + ", " +
            "scenarioList=" + scenarioList + ", " +
            "tariffChangedState=" + tariffChangedState + ", " +
            "tariffChangeAvailable=" + tariffChangeAvailable + ", " +
            "tariffScenario=" + tariffScenario + ", " +
            "tariffsSwipeCount=" + tariffsSwipeCount + ", " +
            "appointmentState=" + appointmentState + ", " +
            "emailState=" + emailState + ", " +
            "emailScenario=" + emailScenario + ", " +
            "emailAction=" + emailAction + ", " +
            "passportState=" + passportState + ", " +
            "ipSelectedCity=" + ipSelectedCity + ", " +
            "ipSelectedShortName=" + ipSelectedShortName + ", " +
            "ipSelectedInn=" + ipSelectedInn + ", " +
            "ipSelectedIsConfirmation=" + ipSelectedIsConfirmation + ")"
    }
}
