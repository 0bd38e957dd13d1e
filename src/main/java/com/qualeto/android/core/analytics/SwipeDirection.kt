package com.qualeto.android.core.analytics

/**
 * Two swipe directions, forward and backward, each with a lowercase string.
 */
enum class SwipeDirection(val value: String) {
    FORWARD("forward"),
    BACKWARD("backward");

    companion object {
    }
}
