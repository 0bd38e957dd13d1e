/*
 * Defines a merchant record whose fields are mostly optional, and makes it Parcelable by hand.
 * writeToParcel and createFromParcel must handle the fields in the same order: address,
 * commission, icon, id, income, mcc, name, status. Each nullable non-string field is preceded by
 * an int flag, 0 for null and 1 for present. The nested income type uses the same flag scheme for
 * its day, month and week amounts, in that order, and hands each amount to Amount's own parceling.
 */
package com.qualeto.android.domain.entity.services.peltaria

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.qualeto.android.domain.entity.common.Amount

@Keep
data class Merchant(
    val address: String?,
    val commission: Double?,
    val icon: String?,
    val id: String,
    val income: MerchantIncome?,
    val mcc: String?,
    val name: String?,
    val status: MerchantStatus?
) : Parcelable {

    data class MerchantIncome(
        val day: Amount?,
        val month: Amount?,
        val week: Amount?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<MerchantIncome> {
            override fun createFromParcel(parcel: Parcel): MerchantIncome {
                // The argument order day, month, week matches both the constructor and the write
                // order. A flag read as 0 gives null and reads no further data for that amount.
                return MerchantIncome(
                    if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MerchantIncome?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Income(day=$day, month=$month, week=$week)"
        }

        /**
         * Example: with day present, month null and week present, this writes 1, then day's data,
         * then 0, then 1, then week's data.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (this.day == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.day.writeToParcel(parcel, flags)
            }
            if (this.month == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.month.writeToParcel(parcel, flags)
            }
            if (this.week == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.week.writeToParcel(parcel, flags)
            }
        }
    }

    enum class MerchantStatus { CREATED, ACTIVE, STOPPED, UNDER_REVIEW, BLOCKED }

    companion object CREATOR : Parcelable.Creator<Merchant> {
        override fun createFromParcel(parcel: Parcel): Merchant {
            // id is read with !! because it is non-null and always written. status is rebuilt from
            // its constant name, so renaming a MerchantStatus constant makes parcels written under
            // the old name fail in valueOf.
            return Merchant(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MerchantIncome.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MerchantStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Merchant?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable strings need no flag, because Parcel's readString returns null for a string
        // written as null.
        parcel.writeString(this.address)
        if (this.commission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.commission)
        }
        parcel.writeString(this.icon)
        parcel.writeString(this.id)
        if (this.income == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.income.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.mcc)
        parcel.writeString(this.name)
        if (this.status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.status.name)
        }
    }
}
