/*
 * Carries an organisation type and its optional details across Android Parcels by hand.
 * writeToParcel writes the type's enum name, then an int flag, then the details only when present,
 * and CREATOR must read them back in exactly that order.
 */
package app.organization

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.OrganizationDetails
import com.qualeto.android.domain.entity.organization.OrganizationType

data class Organization(
    val type: OrganizationType,
    val details: OrganizationDetails?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        // 1 marks that details follow, 0 that there are none
        details?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Organization> {
        override fun createFromParcel(parcel: Parcel): Organization {
            // readString()!! throws if no type string was written, and valueOf throws on a name
            // the enum lacks.
            val type = OrganizationType.valueOf(parcel.readString()!!)
            val hasDetails = parcel.readInt() != 0
            val details = if (hasDetails) {
                parcelableCreator<OrganizationDetails>().createFromParcel(parcel)
            } else null

            return Organization(type, details)
        }

        override fun newArray(size: Int): Array<Organization?> = arrayOfNulls(size)
    }
}
