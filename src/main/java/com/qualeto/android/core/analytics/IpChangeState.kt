/*
 * Pairs the new and changing states with strings; IpSelectNotFoundState reuses both values.
 */
package com.qualeto.android.core.analytics

enum class IpChangeState(val value: String) {
    NEW("new"),
    CHANGING("changing");

    companion object
}
