package com.qualeto.android.core.analytics

/**
 * Two swipe sources, user and app, each holding a lowercase string.
 */
enum class SwipeType(val value: String) {
    USER("user"),
    APP("app");

    companion object {
    }
}
