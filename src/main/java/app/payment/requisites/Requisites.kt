/*
 * Plain holder for one payment requisite, with every field nullable.
 */
package app.payment.requisites

class Requisites(
    val id: String?,
    val name: String?,
    val value: String?,
    val hint: String?,
    val note: String?
)
