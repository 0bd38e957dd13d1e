/*
 * Holds a wall-clock millisecond time and a System.nanoTime reading, each taken at construction
 * unless passed in, with value equality over both.
 */
package app.telemetry

class TimeStamp(

    val timestamp: Long =
        System.currentTimeMillis(),

    val nanoTime: Long =
        System.nanoTime()

) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is TimeStamp) return false

        if (timestamp != other.timestamp) return false

        // Two stamps made in the same millisecond still differ by nanoTime.
        return nanoTime == other.nanoTime
    }


    override fun hashCode(): Int {

        var result = timestamp.hashCode()

        result = 31 * result +
                nanoTime.hashCode()

        return result
    }


    override fun toString(): String {

        return "Time(timestamp=$timestamp, nanoTime=$nanoTime)"
    }
}
