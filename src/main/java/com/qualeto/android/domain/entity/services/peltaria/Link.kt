/*
 * Describes a payment QR link and makes it parcelable. Amount, merchant and reference operation
 * are nested Parcelables, each preceded by a presence int. expireAt goes through Java
 * serialization. Status and type are written as a flag and then the enum name. The constructor
 * consumes fields in the same sequence writeToParcel produces, so any field added to one must be
 * added at the same position in the other.
 */
package com.qualeto.android.domain.entity.services.peltaria

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.common.Amount
import app.model3.MerchantShort
import app.model3.ReferenceOperation
import java.util.Date

@Keep
data class Link(
    val amount: Amount?,
    val expireAt: Date?,
    val id: String?,
    val merchant: MerchantShort?,
    val qrFileId: String?,
    val qrLink: String?,
    val referenceOperation: ReferenceOperation?,
    val status: AgentQrStatus?,
    val type: AgentQrType?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        amount = parcel.readInt().takeIf { it != 0 }?.let { Amount.CREATOR.createFromParcel(parcel) },
        expireAt = parcel.readSerializable() as Date?,
        id = parcel.readString(),
        merchant = parcel.readInt().takeIf { it != 0 }?.let { MerchantShort.CREATOR.createFromParcel(parcel) },
        qrFileId = parcel.readString(),
        qrLink = parcel.readString(),
        referenceOperation = parcel.readInt().takeIf { it != 0 }?.let { ReferenceOperation.CREATOR.createFromParcel(parcel) },
        status = parcel.readInt().takeIf { it != 0 }?.let { AgentQrStatus.valueOf(parcel.readString()!!) },
        type = parcel.readInt().takeIf { it != 0 }?.let { AgentQrType.valueOf(parcel.readString()!!) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // writeSerializable accepts null, which pairs with the readSerializable cast to Date? in
        // the constructor.
        parcel.writeSerializable(expireAt)
        parcel.writeString(id)
        if (merchant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            merchant.writeToParcel(parcel, flags)
        }
        parcel.writeString(qrFileId)
        parcel.writeString(qrLink)
        if (referenceOperation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referenceOperation.writeToParcel(parcel, flags)
        }
        // A present status writes 1 and then its name; for example, PAYED writes 1 and "PAYED",
        // which valueOf turns back into the same constant.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(parcel)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
