package home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The home screen's operations filter, the two-option suggestion toggle: the first option shows
 * incoming operations, the second outgoing ones; neither selected shows all.
 */
@Parcelize
data class HomeAction(
    val isIncoming: Boolean,
    val isOutgoing: Boolean
) : Parcelable
