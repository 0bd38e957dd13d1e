package contract

/**
 * Both operations suspend and return nothing; loadData takes a key, saveData the data.
 */
internal interface Gateway {

    suspend fun loadData(key: String)

    suspend fun saveData(data: String)
}
