package app.model.service

/**
 * A merchant chosen for an employee, by its id only (sent to the back end as {"id": ...}).
 */
data class Merchant(
    val id: String?
)
