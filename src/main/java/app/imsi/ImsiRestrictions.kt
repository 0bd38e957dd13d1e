/*
 * Holds a restriction notice's header and text, with a support header, text and phone.
 */
package app.imsi

data class ImsiRestrictions(
    val restrictionHeader: String,
    val restrictionText: String,
    val supportHeader: String,
    val supportText: String,
    val supportPhone: String
)
