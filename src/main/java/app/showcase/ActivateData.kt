/*
 * Pair of string resource ids, resolved to text only when the item is bound.
 */
package app.showcase

import androidx.annotation.StringRes

data class ActivateData(
    @StringRes val title: Int,
    @StringRes val description: Int
)
