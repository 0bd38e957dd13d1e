/*
 * Lists the card operation kinds, each paired with its lowercase string value.
 */
package com.qualeto.android.data.network.body.card.info

enum class OperationName(val value: String) {
    PIN_CODE("pin_code"),
    CARD_REQ("card_req"),
    A2C("a2c"),
    A2C_RESTRICTIONS("a2c_restrictions");

    companion object
}
