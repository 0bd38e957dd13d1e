package ryw.condition

/**
 * This interface defines the methods that a type needs to implement to be
 * used as a condition on the RywRepository. Each condition needs an ID which
 * references it in the repository and a function which returns whether it is met.
 */
interface RywCondition {

    /**
     * The ID of this condition.
     */
    val id: String

    /**
     * Returns whether this condition has been met. A map of strings to
     * ConditionKey and RYW data is passed as a parameter to be used in
     * determining whether the condition has been met.
     *
     * @param conditions A map of MutableMap containing conditionKey to RYW data
     * @return Boolean indicating if the condition is met.
     */
    fun isMet(conditions : Map<String, MutableMap<ConditionKey, uk.b_2>>) : Boolean

    /**
     * This method returns a RYW data item among the map of conditions items.
     * @param conditions A map of MutableMap containing conditionKey to RYW data
     * @return The requested RYW data
     */
    fun getRywData(conditions: Map<String, MutableMap<ConditionKey, uk.b_2>>): uk.b_2
}
