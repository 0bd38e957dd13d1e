/*
 * Describes a currency by code, symbol and name, all nullable. When no value is given, code
 * defaults to RUB and symbol to the RUB symbol from AccountCurrency. It converts to Currency2
 * field for field and can be written to an Android Parcel. It defines value equality by hand over
 * the same three fields.
 */
package com.qualeto.android.data.network.response.common

import android.os.Parcel
import android.os.Parcelable
import app.model.Currency2
import com.qualeto.android.data.network.response.company.AccountCurrency
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class CurrencyResponse(

    val code: String? = "RUB",

    val symbol: String? = AccountCurrency.RUB.symbol,

    val name: String? = null

) : Transformer<Currency2>, Parcelable {

    override fun transform(): Currency2 {
        return Currency2(
            code = code,
            symbol = symbol,
            name = name
        )
    }

    override fun describeContents() = 0

    /**
     * The three strings are written in a fixed order that createFromParcel reads back; Parcel
     * strings may be null.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeString(code)
        dest.writeString(symbol)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CurrencyResponse> {

                override fun createFromParcel(parcel: Parcel): CurrencyResponse {
                    // All three values are passed explicitly, so a null read from the parcel stays
                    // null instead of falling back to the defaults.
                    return CurrencyResponse(parcel.readString(), parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<CurrencyResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Two instances are equal only when code, symbol and name all match, nulls included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyResponse) return false
        if (code != other.code) return false
        if (symbol != other.symbol) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Combines the three hashes with the factor 31 and counts null as 0, so objects that equals
     * treats as equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CurrencyResponse(code=$code, symbol=$symbol, name=$name)"
    }
}
