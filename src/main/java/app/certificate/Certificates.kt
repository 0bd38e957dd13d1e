/*
 * Makes a nullable list of Certificate parcelable, and writeToParcel and Creator.createFromParcel
 * must keep the same layout. A null list is written as a single zero int. Otherwise
 * ParcelListWriter writes a header and each item is written by Certificate itself. The reader
 * expects a nonzero flag, then the size, then the items through Certificate.CREATOR.
 */
package app.certificate

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.statements.Certificate
import parcel.ParcelListReader
import text.ParcelListWriter

public data class Certificates(public val certificates: List<Certificate>?) : Parcelable {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        val _certificates = certificates
        if (_certificates == null) {
            dest.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writeHeaderAndIterate(dest, 1, _certificates)
            while (iterator.hasNext()) {
                (iterator.next() as Certificate).writeToParcel(dest, flags)
            }
        }
    }

    public class Creator : Parcelable.Creator<Certificates> {
        public override fun createFromParcel(parcel: Parcel): Certificates {
            val list: ArrayList<Certificate>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                // Each readListItem call returns the next index, and the loop stops only when that
                // index exactly equals size.
                while (i != size) {
                    i = ParcelListReader.readListItem(Certificate.CREATOR, parcel, list, i, 1)
                }
            }
            return Certificates(list)
        }

        public override fun newArray(size: Int): Array<Certificates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Certificates> = Creator()
    }
}
