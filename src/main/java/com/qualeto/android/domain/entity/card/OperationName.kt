/*
 * Operation names, each mapped to a snake_case string such as "pin_code".
 */
package com.qualeto.android.domain.entity.card

enum class OperationName(val value: String) {
    PIN_CODE("pin_code"),
    CARD_REQ("card_req"),
    A2C("a2c"),
    A2C_RESTRICTIONS("a2c_restrictions");

    companion object
}
