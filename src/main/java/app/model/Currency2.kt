/*
 * A parcelable currency made of code, symbol and name, compared and hashed by all three fields,
 * with a creator that rebuilds it from a parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.common.AccountCurrency

/**
 * The defaults give RUB with its symbol and no name, but only on direct construction. The creator
 * passes each string it reads as it is, so nulls survive a round trip.
 */
class Currency2(
    val code: String? = "RUB",
    val symbol: String? = AccountCurrency.RUB.symbol,
    val name: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Currency2) return false

        if (code != other.code) return false
        if (symbol != other.symbol) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Combines the fields that equals compares, with a null counting as 0, so equal values hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Currency(code=$code, symbol=$symbol, name=$name)"

    /**
     * The creator reads the three strings back in this order, so changing the order on either side
     * swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(symbol)
        dest.writeString(name)
    }

    class CurrencyCreator : Parcelable.Creator<Currency2> {
        override fun createFromParcel(parcel: Parcel): Currency2 =
            Currency2(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Currency2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency2> = CurrencyCreator()
    }
}
