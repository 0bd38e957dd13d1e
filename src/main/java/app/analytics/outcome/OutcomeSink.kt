/*
 * Declares a sink that records named outcomes, plain, valued or unique.
 */
package app.analytics.outcome

interface OutcomeSink {
    fun addOutcome(name: String)
    fun addOutcomeWithValue(name: String, value: Float)
    fun addUniqueOutcome(name: String)
}
