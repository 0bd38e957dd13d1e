package ryw.condition

import app.concurrent.MessageRepository

/**
 * A repository that stores RYW data and resolves the conditions waiting on it.
 */
interface RywRepository {

    /**
     * Resolves the conditions with the given ID.
     *
     * @param id ID of condition
     */
    suspend fun resolveConditionsWithID(id : String)

    /**
     * Sets the RYW data related to a condition.
     *
     * @param id ID of condition
     * @param key Key of RYW data
     * @param data RYW data itself.
     */
    suspend fun setRywData(id: String, key: ConditionKey, data : uk.b_2)

    /**
     * Returns the RYW data for the given awaitable condition.
     *
     * @param condition
     * @return The RYW data when requested.
     */
    suspend fun getRywDataFromAwaitableCondition(condition: RywCondition): MessageRepository<uk.b_2>
}
