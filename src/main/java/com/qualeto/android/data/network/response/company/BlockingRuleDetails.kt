/*
 * Holds the sub-type and amounts of a blocking rule, carried inside BlockingRule's parcel and
 * converted to the domain BankAccount.BlockingRuleDetails. Each of the five nullable fields is
 * parcelled as an int flag, 0 for null and 1 for present, followed by its value.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BlockingRuleDetails(
    @Json(name = "sub_type") val subType: BlockingSubType?,
    @Json(name = "daily_limit") val dailyLimit: Double?,
    @Json(name = "remaining_daily_limit") val remainingDailyLimit: Double?,
    @Json(name = "block_sum") val blockSum: Double?,
    @Json(name = "hold_sum") val holdSum: Double?,
) : Parcelable, Transformer<BankAccount.BlockingRuleDetails> {

    /**
     * BlockingRule.writeToParcel calls this in the middle of its own data, so the field order here
     * must match createFromParcel exactly; for example, a null subType with dailyLimit 100.0
     * writes 0, then 1 and 100.0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (subType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(subType.name)
        }
        if (dailyLimit == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(dailyLimit)
        }
        if (remainingDailyLimit == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(remainingDailyLimit)
        }
        if (blockSum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(blockSum)
        }
        if (holdSum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(holdSum)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockingRuleDetails> {

            // Kotlin evaluates arguments left to right, which is what puts each flag read before
            // its value; BlockingRule's creator calls this directly rather than through
            // readParcelable.
            override fun createFromParcel(parcelIn: Parcel): BlockingRuleDetails = BlockingRuleDetails(
                if (parcelIn.readInt() == 0) { null } else {
                    BlockingSubType.valueOf(parcelIn.readString()!!)
                },
                if (parcelIn.readInt() == 0) { null } else {
                    parcelIn.readDouble()
                },
                if (parcelIn.readInt() == 0) { null } else {
                    parcelIn.readDouble()
                },
                if (parcelIn.readInt() == 0) { null } else {
                    parcelIn.readDouble()
                },
                if (parcelIn.readInt() == 0) { null } else {
                    parcelIn.readDouble()
                },
            )

            override fun newArray(size: Int): Array<BlockingRuleDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * The sub-type is mapped by constant name, and first throws if the domain enum lacks it; the
     * amounts pass through unchanged.
     */
    override fun transform(): BankAccount.BlockingRuleDetails = BankAccount.BlockingRuleDetails(
        this.subType?.let { subType -> BankAccount.BlockingSubType.values().first { it.name == subType.name } },
        this.dailyLimit,
        this.remainingDailyLimit,
        this.blockSum,
        this.holdSum,
    )
}
