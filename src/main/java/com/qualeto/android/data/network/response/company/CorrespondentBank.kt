/*
 * Holds a correspondent bank's account, name and SWIFT code as read from JSON. It converts to the
 * domain BankAccount.CorrespondentBank and can travel through an Android Parcel, with all three
 * fields nullable throughout.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CorrespondentBank(
    @Json(name = "account")
    val account: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "swift")
    val swift: String?
) : Parcelable, Transformer<BankAccount.CorrespondentBank> {

    override fun transform() = BankAccount.CorrespondentBank(account, name, swift)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings are written in the same order as the private Parcel factory below reads them.
     * Changing one order without the other would shift values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(name)
        parcel.writeString(swift)
    }

    companion object CREATOR : Parcelable.Creator<CorrespondentBank> {
        override fun createFromParcel(parcel: Parcel): CorrespondentBank {
            return CorrespondentBank(parcel)
        }

        override fun newArray(size: Int): Array<CorrespondentBank?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Serves as the Parcel constructor that CREATOR calls. It reads the three strings back in write
 * order.
 */
private fun CorrespondentBank(parcel: Parcel) = CorrespondentBank(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
)
