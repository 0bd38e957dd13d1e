/*
 * Holds the additional-accounts payload, which is read from JSON by its Moshi adapter, passed
 * between Android components as a Parcelable, and turned into the domain AdditionalAccounts by
 * transform. writeToParcel and CREATOR.createFromParcel must keep the same layout. Each nullable
 * list is written as an int 0 for null, or as a header followed by its items, and clientAccounts
 * always comes before possibilities. A change to the order or to the flags on one side breaks the
 * other.
 */
package com.qualeto.android.data.network.response.elterel

import app.account.AdditionalAccounts
import app.account.Possibility
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcel.ParcelListReader
import text.ParcelListWriter
import transform.Transformer

@JsonClass(generateAdapter = true)
public data class AdditionalAccountsResponse(
    @Json(name = "client_accounts")
    public val clientAccounts: List<ClientAccountResponse>?,
    @Json(name = "possibilities")
    public val possibilities: List<PossibilityResponse>?,
) : Parcelable, Transformer<AdditionalAccounts> {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        val clientAccounts = this.clientAccounts
        if (clientAccounts == null) {
            dest.writeInt(0)
        } else {
            // The writer is called with flag 1, and the reader expects a nonzero int and then the
            // item count before the items. The cast is needed because each element must be written
            // by its own writeToParcel.
            val list = ParcelListWriter.writeHeaderAndIterate(dest, 1, clientAccounts)
            for (listItem in list) {
                (listItem as ClientAccountResponse).writeToParcel(dest, flags)
            }
        }
        val possibilities = this.possibilities
        if (possibilities == null) {
            dest.writeInt(0)
            // Returning here is safe only because possibilities is the last field in the layout.
            return
        }
        val list2 = ParcelListWriter.writeHeaderAndIterate(dest, 1, possibilities)
        for (listItem2 in list2) {
            (listItem2 as PossibilityResponse).writeToParcel(dest, flags)
        }
    }

    /**
     * A null list stays null and an empty list stays empty. Client accounts convert through their
     * own transform, but each possibility is copied into Possibility field by field here.
     */
    public override fun transform(): AdditionalAccounts = AdditionalAccounts(clientAccounts =
        clientAccounts?.map { it.transform() }, possibilities =
            possibilities?.map {
            val str = it.canBeOpened
            val str2 = it.currency
            val str3 = it.currencySign
            Possibility(canBeOpened = str, currency = str2, currencySign = str3, description =
                it.description)
        })

    public companion object CREATOR : Parcelable.Creator<AdditionalAccountsResponse> {
        public override fun createFromParcel(source: Parcel): AdditionalAccountsResponse {
            // A 0 flag gives a null list, while a nonzero flag with a count of 0 gives an empty
            // list, so null and empty survive the round trip as different values.
            val readInt: Int = source.readInt()
            var zero: List<ClientAccountResponse>? = null
            if (readInt == 0) {
                zero = null;
            } else {
                val readInt2: Int = source.readInt()
                val arrayList: ArrayList<ClientAccountResponse> = ArrayList(readInt2)
                var i: Int = 0
                while (i != readInt2) {
                    // readListItem returns the next index, and the loop ends when that index
                    // reaches the count read from the parcel.
                    i = ParcelListReader.readListItem(ClientAccountResponse.CREATOR, source, arrayList, i, 1)
                }
                zero = arrayList
            }
            // This counter is declared before its flag is read and serves as the item index for
            // the possibilities list.
            var zero2: Int = 0
            val readInt3: Int = source.readInt()
            var zero3: List<PossibilityResponse>? = null
            if (readInt3 == 0) {
                zero3 = null;
            } else {
                val readInt4: Int = source.readInt()
                val arrayList2: ArrayList<PossibilityResponse> = ArrayList(readInt4)
                while (zero2 != readInt4) {
                    zero2 = ParcelListReader.readListItem(PossibilityResponse.CREATOR, source, arrayList2, zero2, 1)
                }
                zero3 = arrayList2
            }
            return AdditionalAccountsResponse(clientAccounts = zero, possibilities = zero3)
        }
        public override fun newArray(size: Int): Array<AdditionalAccountsResponse?> = arrayOfNulls(size)
    }
}
