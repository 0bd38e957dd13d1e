/*
 * Describes the navigation to the web card-to-card screen, packing the card data into the
 * arguments bundle under one key.
 */
package app.ui.cardtocard

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.qualeto.android.R
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.entity.CardToCardData

import java.io.Serializable

class ToWebCardToCard(
    private val c2cData: CardToCardData
) : NavDirections {
    override val actionId: Int
        get() = R.id.toWebCardToCard

    /**
     * A fresh Bundle is built on each read. The data goes in as a Parcelable if its class
     * implements Parcelable, otherwise as a Serializable. If neither applies, an
     * UnsupportedOperationException is thrown when the arguments are read.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(CardToCardData::class.java)) {
                putParcelable("c2c_data", this@ToWebCardToCard.c2cData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardToCardData::class.java)) {
                putSerializable("c2c_data", this@ToWebCardToCard.c2cData as Serializable)
            } else {
                throw UnsupportedOperationException(CardToCardData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun toString() = """ToWebCardToCard(c2cData=$c2cData)"""

    /**
     * Equality and hash depend only on c2cData, so two directions with equal data are
     * interchangeable.
     */
    override fun hashCode(): Int {
        return c2cData.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToWebCardToCard) return false
        if (c2cData != other.c2cData) return false
        return true
    }
}
