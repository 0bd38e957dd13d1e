/*
 * Immutable content of a LandaRix info screen: title, message and icon, with nested
 * internal-process points and a check-time block.
 */
package app.landarix

data class LandaRixInfo(
    val title: String,
    val message: String,
    val landaRixIcon: String,
    val internalProcess: InternalProcess,
    val checkTime: CheckTime
) {
    data class CheckTime(
        val title: String,
        val description: String,
        val checkTimeIcon: String
    )
    data class InternalProcess(
        val title: String,
        val points: ArrayList<Point>
    )

    data class Point(
        @JvmField val title: String,
        @JvmField val pointIcon: String
    )
}
