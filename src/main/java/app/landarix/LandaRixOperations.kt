package app.landarix

/**
 * Holds a message together with the list of operations it accompanies.
 */
data class LandaRixOperations(
    val  message: String,
    val operations: ArrayList<LandaRixOperation>,
)
