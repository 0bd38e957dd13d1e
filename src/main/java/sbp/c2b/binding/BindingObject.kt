/*
 * Wraps a nullable Binding so it can be passed as a Parcelable, writing a presence flag before the
 * Binding's own data. Equality, hashing and toString all go through the wrapped Binding.
 */
package sbp.c2b.binding

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.sbp.c2b.Binding

class BindingObject(
    val binding: Binding?
) : Parcelable {
    /**
     * The parcel holds an int 1 followed by the Binding's fields, or a lone 0 when there is no
     * Binding. createFromParcel must read them in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (binding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            binding.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BindingObject> {
            // Any nonzero flag, not just 1, makes it read a Binding.
            override fun createFromParcel(parcel: Parcel): BindingObject {
                return BindingObject(
                    if (parcel.readInt() != 0) Binding.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BindingObject?>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindingObject) return false

        if (binding != other.binding) return false

        return true
    }

    override fun hashCode(): Int {
        return binding?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BindingObject(data=$binding)"
    }
}
