/*
 * Two scenario constants, Ors and Ip, mapped to lowercase strings in value.
 */
package com.qualeto.android.core.analytics

enum class AlreadyClientScenario(val value: String) {
    Ors("ors"),
    Ip("ip")
}
