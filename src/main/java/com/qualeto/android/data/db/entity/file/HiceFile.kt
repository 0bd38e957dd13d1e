/*
 * Room row for one file (id, name, size, location, progress and status) that can also pass between
 * Android components as a Parcelable. writeToParcel and HiceFileCreator must handle the same
 * fields in the same order. Each nullable size, progress and status is preceded by a 0/1 int
 * saying whether a value follows. The transient error is kept neither in the database nor in the
 * parcel.
 */
package com.qualeto.android.data.db.entity.file

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.qualeto.core.data.entity.network.base.Error

@Entity(tableName = "HiceFile")
@Keep
data class HiceFile(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var fileId: String? = null,
    var extension: String? = null,
    var name: String? = null,
    var size: Long? = null,
    var path: String? = null,
    var uri: Uri? = null,
    var progress: Float? = 0f,
    var hiceFileStatus: HiceFileStatus? = null,
) : Parcelable {

    /**
     * Lost on a parcel round trip: createFromParcel always leaves it null.
     */
    @Ignore
    @Transient
    var error: Error? = null

    /**
     * Removes every ".extension" occurrence from name, e.g. "report.pdf" with extension "pdf"
     * gives "report"; null when name is null.
     */
    val fileName
        get() = name?.replace(".$extension", "")

    override fun describeContents() = 0

    /**
     * Copies only extension, name and size; id, fileId, path, uri, progress and status keep their
     * current values.
     */
    fun update(file: HiceFile) {
        extension = file.extension
        name = file.name
        size = file.size
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(fileId)
        dest.writeString(extension)
        dest.writeString(name)
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(size!!)
        }
        dest.writeString(path)
        dest.writeParcelable(uri, flags)
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(progress!!)
        }
        if (hiceFileStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(hiceFileStatus!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HiceFile> = HiceFileCreator()
    }

    class HiceFileCreator : Parcelable.Creator<HiceFile> {
        /**
         * Arguments are read in constructor order, mirroring writeToParcel; a status name that
         * matches no constant makes enumValueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel) = HiceFile(
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readParcelable(HiceFile::class.java.classLoader),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else enumValueOf<HiceFileStatus>(source.readString()!!)
        )

        override fun newArray(size: Int): Array<HiceFile?> = arrayOfNulls(size)
    }

}
