/*
 * Pairs the new and retry KycAction cases with their string values.
 */
package com.qualeto.android.core.analytics

enum class KycAction(val value: String) {
    NEW("new"),
    RETRY("retry")
}
