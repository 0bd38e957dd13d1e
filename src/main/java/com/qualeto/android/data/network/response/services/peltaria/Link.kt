/*
 * Holds one link record as decoded from JSON, carries it between Android components as a
 * Parcelable, and maps it to the domain Link through transform. writeToParcel and createFromParcel
 * must handle the fields in the same order, because a parcel stores no field names. Each nullable
 * nested object and enum is preceded by an int flag: 0 for null and 1 for present.
 */
package com.qualeto.android.data.network.response.services.peltaria

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.services.peltaria.AgentQrStatus as DomainAgentQrStatus
import com.qualeto.android.domain.entity.services.peltaria.AgentQrType as DomainAgentQrType
import com.qualeto.android.domain.entity.services.peltaria.Link as DomainLink
import app.model3.MerchantShort as DomainMerchantShort
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Currency2 as Currency
import transform.Transformer
import java.util.Date

/* ktlint-disable no-multi-spaces */
@Keep
@JsonClass(generateAdapter = true)
data class Link(
    @Json(name = "amount")              val amount: AmountResponse?,
    @Json(name = "expire_at")           val expireAt: Date?,
    @Json(name = "id")                  val id: String?,
    @Json(name = "merchant")            val merchant: MerchantShort?,
    @Json(name = "qr_file_id")          val qrFileId: String?,
    @Json(name = "qr_link")             val qrLink: String?,
    @Json(name = "reference_operation") val referenceOperation: ReferenceOperation?,
    @Json(name = "status")              val status: AgentQrStatus?,
    @Json(name = "type")                val type: AgentQrType?
) : Parcelable, Transformer<DomainLink> {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Builds an Amount even when amount is null, giving Amount(null, null). Status and type are
     * matched to the domain enums by constant name, and first throws NoSuchElementException if a
     * name has no domain counterpart.
     */
    override fun transform() = DomainLink(
        amount              = Amount(amount?.currency?.let { Currency(it.code, it.symbol, it.name) }, amount?.value),
        expireAt            = expireAt,
        id                  = id,
        merchant            = merchant?.let { DomainMerchantShort(it.icon, it.id, it.name) },
        qrFileId            = qrFileId,
        qrLink              = qrLink,
        referenceOperation  = referenceOperation?.transform(),
        status              = status?.let { status -> DomainAgentQrStatus.values().first { it.name == status.name } },
        type                = type?.let { type -> DomainAgentQrType.values().first { it.name == type.name } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this flag before it decides whether to read an AmountResponse, so
        // dropping the flag would shift every later read.
        if (amount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // A Date is Serializable, so a null or set date goes through this one call without a flag.
        parcel.writeSerializable(expireAt)
        parcel.writeString(id)
        if (merchant == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            merchant.writeToParcel(parcel, flags)
        }
        parcel.writeString(qrFileId)
        parcel.writeString(qrLink)
        if (referenceOperation == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            referenceOperation.writeToParcel(parcel, flags)
        }
        // Enums are written by name and read back through valueOf, so a name with no matching
        // constant on the reading side makes valueOf throw IllegalArgumentException.
        if (status == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        if (type == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<Link> {

        /**
         * Reads in exactly the order writeToParcel writes. For example, a link with only id set is
         * read as flag 0, a null date and the id string, then flag 0, two null strings and three 0
         * flags for the rest.
         */
        override fun createFromParcel(parcel: Parcel) = Link(
            amount              = if (parcel.readInt() == 0) null else AmountResponse.CREATOR.createFromParcel(parcel),
            expireAt            = parcel.readSerializable() as Date?,
            id                  = parcel.readString(),
            merchant            = if (parcel.readInt() == 0) null else MerchantShort.CREATOR.createFromParcel(parcel),
            qrFileId            = parcel.readString(),
            qrLink              = parcel.readString(),
            referenceOperation  = if (parcel.readInt() == 0) null else ReferenceOperation.CREATOR.createFromParcel(parcel),
            status              = if (parcel.readInt() == 0) null else AgentQrStatus.valueOf(parcel.readString()!!),
            type                = if (parcel.readInt() == 0) null else AgentQrType.valueOf(parcel.readString()!!)
        )

        /**
         * Returns an array of nulls of the requested size, as the Parcelable contract needs for
         * typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<Link?>(size)
    }
}
