/*
 * Holds one client account from the network. The account comes from JSON through Moshi, moves
 * through Parcels, and maps to the domain ClientAccount. Strings are parcelled directly, and the
 * nullable saldo and status each get an int presence flag. writeToParcel and createFromParcel must
 * follow the same field order.
 */
package com.qualeto.android.data.network.response.elterel

import app.account.ClientAccount
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelvalues.ParcelValueWriter
import transform.Transformer

@JsonClass(generateAdapter = true)
public data class ClientAccountResponse(
    @Json(name = "currency")
    public val currency: String?,
    @Json(name = "currency_sign")
    public val currencySign: String?,
    @Json(name = "name")
    public val name: String?,
    @Json(name = "number")
    public val number: String?,
    @Json(name = "saldo")
    public val saldo: Double?,
    @Json(name = "status")
    public val status: ClientAccountStatus?,
) : Parcelable, Transformer<ClientAccount> {
    public override fun describeContents(): Int = 0

    /**
     * The layout is currency, currencySign, name, number, then saldo and then status, each of the
     * last two with a flag.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeString(currencySign)
        dest.writeString(name)
        dest.writeString(number)
        val saldo = this.saldo
        if (saldo == null) {
            dest.writeInt(0)
        } else {
            // The flag 1 written here matches the nonzero check that createFromParcel makes before
            // it calls readDouble.
            ParcelValueWriter.writeDouble(dest, 1, saldo)
        }
        val status = this.status
        if (status == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The status is stored by its constant name, such as MARKED_FOR_OPENING, and not by its
        // value string.
        dest.writeString(status.name)
    }

    public override fun transform(): ClientAccount {
        val status = this.status
        return ClientAccount(currency = currency, currencySign = currencySign, name = name, number =
                number, saldo = saldo, status = status?.let { responseStatus ->
            // Domain status is matched by constant name
            com.qualeto.android.domain.entity.organization.business.ClientAccountStatus.values().first {
                // first throws NoSuchElementException when the domain enum has no constant with
                // the same name. Renaming a constant in either enum breaks the mapping.
                it.name == responseStatus.name
            }
        })
    }

    public companion object CREATOR : Parcelable.Creator<ClientAccountResponse> {
        public override fun createFromParcel(source: Parcel): ClientAccountResponse {
            val readString = source.readString()
            val readString2 = source.readString()
            val readString3 = source.readString()
            val readString4 = source.readString()
            val double: Double? = if (source.readInt() == 0) null else source.readDouble()
            return ClientAccountResponse(currency = readString, currencySign = readString2, name =
                    readString3, number = readString4, saldo = double, status =
                    if (source.readInt() ==
                    0) null else ClientAccountStatus.valueOf(source.readString()!!))
        }
        public override fun newArray(size: Int): Array<ClientAccountResponse?> = arrayOfNulls(size)
    }

    /**
     * Each constant carries a lowercase value string. The parcel and the domain mapping use the
     * constant names instead.
     */
    public enum class ClientAccountStatus(
        public val `value`: String,
    ) {
        ACTIVE(`value` = "active"),
        MARKED_FOR_OPENING(`value` = "marked_for_opening"),
        MARKED_FOR_CLOSED(`value` = "marked_for_closed");
        public companion object
    }
}
