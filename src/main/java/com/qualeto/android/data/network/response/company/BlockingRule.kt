/*
 * Models one blocking rule on an account as read from JSON, lets it travel in a Parcel, and
 * converts it to the domain BankAccount.BlockingRule. Each nullable field is parcelled as a 0/1
 * presence flag followed by its value, and createFromParcel must read them in exactly the order
 * they are written.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BlockingRule(
    val id: Int? = null,
    var accType: AccountType? = null,
    var accNumber: String? = null,
    @Json(name = "blocking_type") val blockingType: BlockingType?,
    @Json(name = "details") val details: BlockingRuleDetails?
) : Parcelable, Transformer<BankAccount.BlockingRule> {

    /**
     * Enums are stored by constant name; accNumber goes through writeString directly because
     * writeString accepts null itself and needs no flag. Adding a field means changing this method
     * and createFromParcel together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val type = accType
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(accNumber)
        if (blockingType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(blockingType.name)
        }
        if (details == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockingRule> {

            // valueOf throws if a parcelled enum name no longer exists, so renaming a constant
            // breaks reading any parcel that still holds the old name.
            override fun createFromParcel(parcelIn: Parcel): BlockingRule = BlockingRule(
                if (parcelIn.readInt() == 0) { null } else { parcelIn.readInt() },
                if (parcelIn.readInt() == 0) { null } else { AccountType.valueOf(parcelIn.readString()!!) },
                parcelIn.readString(),
                if (parcelIn.readInt() == 0) { null } else { BlockingType.valueOf(parcelIn.readString()!!) },
                if (parcelIn.readInt() == 0) { null } else { BlockingRuleDetails.CREATOR.createFromParcel(parcelIn) },
            )

            override fun newArray(size: Int): Array<BlockingRule?> = arrayOfNulls(size)
        }
    }

    /**
     * Enums are matched by constant name, and first throws if the domain enum lacks a name present
     * here; details are converted through their own transform.
     */
    override fun transform(): BankAccount.BlockingRule = BankAccount.BlockingRule(
        this.id,
        this.accType?.let { type ->
            com.qualeto.android.domain.entity.organization.AccountType.values().first { it.name == type.name }
        },
        null, // номер счета не передаётся
        this.blockingType?.let { type -> BankAccount.BlockingType.values().first { it.name == type.name } },
        this.details?.transform()
    )
}
