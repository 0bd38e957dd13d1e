/*
 * Two directions, forward and backward, each carrying its lowercase string value.
 */
package com.qualeto.android.core.analytics

enum class Directing(val value: String) {
    FORWARD("forward"),
    BACKWARD("backward")
}
