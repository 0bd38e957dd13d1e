/*
 * Two merchant actions, suspend and resume, each tied to its lowercase string.
 */
package com.qualeto.android.core.analytics

enum class PeltariaMerchantAction(val value: String) {
    SUSPEND("suspend"),
    RESUME("resume");

    companion object;
}
