/*
 * Models currency requisites as an optional nested Data block plus an optional version number.
 * Both levels convert to their BankAccount.CurrencyRequisites domain counterparts and can be
 * written to an Android Parcel. The outer writeToParcel puts an int flag before each nullable
 * value. The private factories at the bottom read the values back in exactly the same order, and
 * CREATOR delegates to them.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CurrencyRequisites(
    @Json(name = "data")
    val `data`: Data?,
    @Json(name = "version")
    val version: Int?
) : Parcelable, Transformer<BankAccount.CurrencyRequisites> {
    /**
     * Six nullable banking strings. Transforming this block copies each string into the domain
     * data by name, with no checks.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "account_number")
        val accountNumber: String?,
        @Json(name = "additional_text")
        val additionalText: String?,
        @Json(name = "bank_name")
        val bankName: String?,
        @Json(name = "default_information")
        val defaultInformation: String?,
        @Json(name = "ifsc")
        val ifsc: String?,
        @Json(name = "vostro_account_number")
        val vostroAccountNumber: String?
    ):Parcelable,Transformer<BankAccount.CurrencyRequisites.CurrencyRequisitesData>{
        override fun transform(): BankAccount.CurrencyRequisites.CurrencyRequisitesData {
            return BankAccount.CurrencyRequisites.CurrencyRequisitesData(
                accountNumber=  accountNumber,
                additionalText = additionalText,
                bankName=  bankName,
                defaultInformation=defaultInformation,
                ifsc = ifsc,
                vostroAccountNumber = vostroAccountNumber
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(accountNumber)
            parcel.writeString(additionalText)
            parcel.writeString(bankName)
            parcel.writeString(defaultInformation)
            parcel.writeString(ifsc)
            parcel.writeString(vostroAccountNumber)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

    }
    /**
     * A null data block stays null in the domain object rather than becoming an empty one.
     */
    override fun transform(): BankAccount.CurrencyRequisites {
        return BankAccount.CurrencyRequisites(
            data?.transform(),
            version
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable value is preceded by a flag: 1 means a value follows and 0 means null. For
     * example, data null and version 3 writes 0, 1, 3. The reader depends on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (`data` != null) {
            parcel.writeInt(1)
            `data`.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (version != null) {
            parcel.writeInt(1)
            parcel.writeInt(version)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrencyRequisites> {
        override fun createFromParcel(parcel: Parcel): CurrencyRequisites {
            return CurrencyRequisites(parcel)
        }

        override fun newArray(size: Int): Array<CurrencyRequisites?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Reads the six strings in the same order that Data.writeToParcel wrote them.
 */
private fun Data(parcel: Parcel) = CurrencyRequisites.Data(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
)

/**
 * Each flag is read before its value. A 0 yields null without consuming any further ints, so the
 * following fields stay aligned.
 */
private fun CurrencyRequisites(parcel: Parcel) = CurrencyRequisites(
    if (parcel.readInt() == 0) {
        null
    } else {
        CurrencyRequisites.Data.createFromParcel(parcel)
    },
    if (parcel.readInt() == 0) {
        null
    } else {
        parcel.readInt()
    }
)
