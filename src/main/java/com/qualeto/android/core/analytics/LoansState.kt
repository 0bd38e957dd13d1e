/*
 * Pairs the LoansState cases with snake_case strings, including "make_request".
 */
package com.qualeto.android.core.analytics

enum class LoansState(val value: String) {
    MAKE_REQUEST("make_request"),
    FLOW("flow")
}
