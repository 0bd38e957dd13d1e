/*
 * Carries a client's existing accounts and the currencies in which new accounts may be opened, and
 * moves both lists through an Android Parcel. writeToParcel and CREATOR.createFromParcel must stay
 * mirror images. Each list is written as a presence flag, then a size, then its elements through
 * the element type's own parcel code, with clientAccounts before possibilities.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable

data class AdditionalAccounts(
    val clientAccounts: List<ClientAccount>?,
    val possibilities: List<Possibility>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the 0 flag, while an empty list writes 1 and then size 0. The
        // two therefore come back from the Parcel as different values, null and an empty list.
        if (clientAccounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(clientAccounts.size)
            clientAccounts.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (possibilities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(possibilities.size)
            possibilities.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalAccounts> =
            object : Parcelable.Creator<AdditionalAccounts> {
                override fun createFromParcel(source: Parcel): AdditionalAccounts?
                    = AdditionalAccounts(
                    clientAccounts = if (source.readInt() != 0) {
                        val size = source.readInt()
                        val list = ArrayList<ClientAccount>(size)
                        for (i in 0 until size) {
                            list.add(ClientAccount.CREATOR.createFromParcel(source))
                        }
                        list
                    } else {
                        null
                    },
                    possibilities = if (source.readInt() != 0) {
                        val size = source.readInt()
                        val list = ArrayList<Possibility>(size)
                        for (i in 0 until size) {
                            list.add(Possibility.CREATOR.createFromParcel(source))
                        }
                        list
                    } else {
                        null
                    }
                )

                override fun newArray(size: Int): Array<AdditionalAccounts?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
