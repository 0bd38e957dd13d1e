/*
 * Immutable holder for a label's title, value, optional truncation mode and copyName.
 */
package app.label

import android.text.TextUtils

data class OperationLabel(
    val title: String,
    val value: String,
    val truncateAt: TextUtils.TruncateAt?,
    val copyName: String,
)
