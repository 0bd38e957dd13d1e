/*
 * Holds a payment category code as a Parcelable, with an optional nested group that has its own
 * title.
 */
package app.payment2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentCategoryCode(
    val group: Group?,
    val kvvo: String?,
    val title: String?
): Parcelable {
    @Parcelize
    data class Group(
        val group: String?,
        val title: String?
    ): Parcelable
}
