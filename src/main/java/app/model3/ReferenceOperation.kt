/*
 * Carries amount, createdAt and id through a Parcel, writing and reading the fields in one fixed
 * order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.common.Amount

data class ReferenceOperation(
    val amount: Amount?,
    val createdAt: String?,
    val id: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // A 0 or 1 marker comes before amount, so the reader knows whether an Amount follows. For
        // example, a null amount writes only 0.
        if (amount == null) writeInt(0) else {
            writeInt(1)
            amount.writeToParcel(this, flags)
        }
        writeString(createdAt)
        writeString(id)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferenceOperation> {
            // Reads in write order: marker, optional Amount, createdAt, id. Changing one side
            // alone misaligns every later field.
            override fun createFromParcel(parcel: Parcel) = ReferenceOperation(
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ReferenceOperation?>(size)
        }
    }
}
