package app.issue

import app.order.OrderData

/**
 * Holds the plastic card order while the user fills it in over several screens (city, address,
 * comment, price). One holder lives for the whole session, so every screen of the order sees the
 * same OrderData.
 */
class OrderHolder {
    val order: OrderData = OrderData()
}
