/*
 * Time slot with a token, a start, an optional end and a mutable booked flag.
 */
package booking

import java.util.Date

data class Slot(
    val token: String,
    val startAt: Date,
    val endAt: Date?
) {
    var booked = false
}
