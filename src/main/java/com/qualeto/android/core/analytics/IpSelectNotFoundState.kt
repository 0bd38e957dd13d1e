/*
 * Adds FLOW to the same "new" and "changing" strings that IpChangeState uses.
 */
package com.qualeto.android.core.analytics

enum class IpSelectNotFoundState(val value: String) {
    NEW("new"),
    CHANGING("changing"),
    FLOW("flow")
}
