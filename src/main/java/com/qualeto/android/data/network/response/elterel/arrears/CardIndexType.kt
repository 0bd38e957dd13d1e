/*
 * Two constants, GOVERNMENT then BANK; ordinals follow this order.
 */
package com.qualeto.android.data.network.response.elterel.arrears

enum class CardIndexType {
    GOVERNMENT,
    BANK
}
