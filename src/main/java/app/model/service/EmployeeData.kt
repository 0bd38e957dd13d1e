/*
 * Holds employee fields; hasNameAndPhone is set at construction, true only when name and phone are
 * non-empty.
 */
package app.model.service

data class EmployeeData(
    val merchants: List<Merchant>?,
    val name: String?,
    val phone: String?,
    val position: String?,
    val refundsAllowed: Boolean?
) {

    val hasNameAndPhone = !name.isNullOrEmpty() && !phone.isNullOrEmpty()

}
