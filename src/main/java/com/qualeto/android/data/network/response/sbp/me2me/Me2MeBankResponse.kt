/*
 * Describes one bank as parsed from JSON, with an optional icon, id and name. It can travel
 * through an Android Parcel and be converted to the domain Me2MeBank. writeToParcel and
 * createFromParcel must handle the three strings in the same order.
 */
package com.qualeto.android.data.network.response.sbp.me2me

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
@Keep
data class Me2MeBankResponse(
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?
) : Parcelable, Transformer<Me2MeBank> {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel stores no field names, so the order icon, id, name must match the reads in
        // createFromParcel. Reordering either side would swap the values.
        with(dest) {
            writeString(icon)
            writeString(id)
            writeString(name)
        }
    }

    override fun transform(): Me2MeBank {
        return Me2MeBank(
            icon = icon,
            id = id,
            name = name
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Me2MeBankResponse> = Me2MeBankResponseCreator()
    }

    class Me2MeBankResponseCreator : Parcelable.Creator<Me2MeBankResponse> {
        override fun createFromParcel(parcel: Parcel): Me2MeBankResponse {
            return Me2MeBankResponse(
                icon = parcel.readString(),
                id = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Me2MeBankResponse?> {
            return arrayOfNulls(size)
        }
    }
}
