/*
 * Wraps the list of tax operations, maps each one to its domain form through transform(), and can
 * be carried in a Parcel. writeToParcel and ParcelCreator.createFromParcel must stay in step: the
 * reader expects a presence int, then a size and the items, and each item is read through
 * OperationResponse's own Parcelable code.
 */
package com.qualeto.android.data.network.response.services.accounting

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.operation.OperationResponse
import parcel.ParcelListReader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.services.ServiceJson
import transform.Transformer

@JsonClass(generateAdapter = true)
data class TaxOperationsResponse(
    @Json(name = "operations") val operations: List<OperationResponse>?
) : Transformer<Any?>, Parcelable {
    /**
     * A null list becomes an empty list, so callers get a list back in both cases.
     */
    override fun transform(): Any? = operations?.map {
        it.transform()
    } ?: emptyList<Any>()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        var it: Iterator<OperationResponse>
        with(dest) {
            if (operations == null) {
                // Zero marks an absent list, and createFromParcel reads it back as null
                // operations.
                writeInt(0)
            } else {
                it = ServiceJson.writeHeaderAndIterate(dest, 1, operations)
                while (it.hasNext()) {
                    it.next().writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxOperationsResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TaxOperationsResponse> {
        override fun newArray(size: Int): Array<TaxOperationsResponse?> = arrayOfNulls(size)

        override fun createFromParcel(src: Parcel): TaxOperationsResponse {
            var operationsList: MutableList<OperationResponse>? = null
            with(src) {
                if (readInt() == 0) {
                    operationsList = null
                } else {
                    val size = readInt()
                    val list = ArrayList<OperationResponse>(size)
                    var index = 0
                    // readListItem returns the next index. With a size of 0 the loop is skipped
                    // and the result is an empty list, not null.
                    while (index != size) {
                        index = ParcelListReader.readListItem(
                            parcelableCreator<OperationResponse>(), src, list, index, 1
                        )
                    }
                    operationsList = list
                }
            }
            return TaxOperationsResponse(operations = operationsList)
        }
    }
}
