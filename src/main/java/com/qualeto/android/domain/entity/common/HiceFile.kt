/*
 * Parcelable description of a file, with its id, name, extension, size, location, progress,
 * status, state and error. writeToParcel writes the fields in a fixed order, and CREATOR reads
 * them back in exactly that order. Nullable numbers and enums get a 0 or 1 presence flag before
 * the value. Enums travel as their constant names and are rebuilt with valueOf, so renaming a
 * constant breaks reading. Strings and the Uri are written directly without a flag.
 */
package com.qualeto.android.domain.entity.common

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.crypto.result.ApiError

@Keep
data class HiceFile(
    val id: Long = 0,
    var fileId: String? = null,
    var extension: String? = null,
    var name: String? = null,
    var size: Long? = null,
    var path: String? = null,
    var uri: Uri? = null,
    var progress: Float? = 0f,
    var fileStatus: HiceFileStatus? = null,
    var hiceFileState: HiceFileState? = HiceFileState.DEFAULT,
    var error: ApiError? = null
) : Parcelable {
    /**
     * Strips every ".extension" occurrence from name, so "report.pdf" with extension "pdf" gives
     * "report", and "a.pdf.pdf" gives "a".
     */
    val fileName: String?
        get() = name?.replace(".$extension", "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(fileId)
        dest.writeString(extension)
        dest.writeString(name)

        // Size is nullable, so a 0 flag stands for null and a 1 flag is followed by the long
        // value.
        size.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }

        dest.writeString(path)
        dest.writeParcelable(uri, flags)

        progress.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }

        // Writes the constant name after a 1 flag; CREATOR converts it back with
        // HiceFileStatus.valueOf.
        fileStatus.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }

        hiceFileState.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A named companion object called CREATOR compiles to the static CREATOR field, so no JvmField
     * annotation is needed here.
     */
    companion object CREATOR : Parcelable.Creator<HiceFile> {
        // The error is not parcelled and comes back as null
        override fun createFromParcel(parcel: Parcel): HiceFile = HiceFile(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readParcelable(HiceFile::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else HiceFileStatus.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else HiceFileState.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<HiceFile?> = arrayOfNulls(size)
    }
}
