/*
 * Carries an employee's data, including its merchants and two optional flags, and makes it
 * parcelable. The merchant list uses a presence flag, then a count, then items written by
 * EmployeeMerchant itself. Each nullable Boolean becomes one or two ints. photoUri is declared in
 * the class body, so it is neither parcelled nor part of the data-class equals, hashCode, copy or
 * toString.
 */
package com.qualeto.android.domain.entity.services.peltaria

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model3.EmployeeMerchant
import java.util.ArrayList

@Keep
data class Employee(
    val id: String?,
    val merchants: List<EmployeeMerchant>?,
    val name: String?,
    val phone: String?,
    val position: String?,
    val refundsAllowed: Boolean?,
    val hidden: Boolean?
) : Parcelable {

    /**
     * This value is not written to the Parcel, so it is null on any Employee rebuilt from one;
     * callers must set it again.
     */
    var photoUri: String? = null

    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        // presence flag, then size and items
        merchants = if (parcel.readInt() == 0) {
            null
        } else {
            // Each item is read with EmployeeMerchant's creator, matching merchant.writeToParcel
            // below, and there is no per-item null marker.
            val size = parcel.readInt()
            val list = ArrayList<EmployeeMerchant>(size)
            var i = 0
            while (i != size) {
                list.add(EmployeeMerchant.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        },
        name = parcel.readString(),
        phone = parcel.readString(),
        position = parcel.readString(),
        refundsAllowed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        hidden = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * The write order must match the constructor's argument order exactly: id, merchants, three
     * strings, then the two flag pairs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (merchants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(merchants.size)
            for (merchant in merchants) {
                merchant.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(position)
        refundsAllowed?.let {
            parcel.writeInt(1);
            parcel.writeInt(if (it) 1 else 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        hidden?.let {
            parcel.writeInt(1);
            parcel.writeInt(if (it) 1 else 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Employee> {
        override fun createFromParcel(parcel: Parcel): Employee {
            return Employee(parcel)
        }

        override fun newArray(size: Int): Array<Employee?> {
            return arrayOfNulls(size)
        }
    }
}
