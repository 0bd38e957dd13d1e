/*
 * Two integration actions, copying and opening a file, each with a string value.
 */
package com.qualeto.android.core.analytics

enum class IntegrationAction(val value: String) {
    COPY("copy"),
    OPEN_FILE("open_file")
}
