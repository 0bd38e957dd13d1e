/*
 * Two crypto intent scenarios, after_create and feed, each with a string value.
 */
package com.qualeto.android.core.analytics

enum class CryptoIntentScenario(val value: String) {
    AFTER_CREATE("after_create"),
    FEED("feed")
}
