package app.ui.snack

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A snackbar to show: a string resource and an icon. Travels in a Bundle under "SNACK", so it is
 * Parcelable.
 */
@Parcelize
data class Snack(
    val messageRes: Int,
    val iconRes: Int
) : Parcelable
