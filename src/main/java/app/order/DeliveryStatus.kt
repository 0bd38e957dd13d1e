package app.order

/**
 * The delivery status text of the ordered plastic card; null when the server sent none.
 */
data class DeliveryStatus(val message: String?)
