/*
 * Holds a contract's number, id and name as nullable strings and makes them Parcelable.
 * writeToParcel writes the three fields in a fixed order, and ContractCreator, exposed through the
 * static CREATOR field, reads them back.
 */
package app.contract2

import android.os.Parcel
import android.os.Parcelable

data class Contract(
    val contractNumber: String?,
    val id: String?,
    val name: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contractNumber)
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contract> = ContractCreator()
    }

    class ContractCreator : Parcelable.Creator<Contract> {
        override fun createFromParcel(source: Parcel): Contract {
            // The three reads must keep the write order of writeToParcel, or the fields come back
            // swapped.
            return Contract(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<Contract?> {
            return arrayOfNulls(size)
        }
    }
}
