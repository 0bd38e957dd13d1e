/*
 * Describes the document to open and makes it Parcelable so it can travel in a Bundle.
 * writeToParcel and DocDataCreator.createFromParcel must use the same field order: four strings,
 * the serialized file, a presence flag plus enum name for docViewType, then cacheEnabled as an
 * int.
 */
package com.qualeto.android.feature.common.docviewer.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.core.data.entity.ui.enums.DocViewType
import java.io.File

@Keep
data class DocData(
    val title: String? = null,
    val fileName: String? = null,
    val cacheFileName: String? = null,
    val fileId: String? = null,
    val file: File? = null,
    val docViewType: DocViewType? = null,
    val cacheEnabled: Boolean = true,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(fileName)
        dest.writeString(cacheFileName)
        dest.writeString(fileId)
        dest.writeSerializable(file)
        // A 0/1 flag comes before the enum name so that null survives. A null type writes only 0.
        if (docViewType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(docViewType.name)
        }
        dest.writeInt(if (cacheEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocData> = DocDataCreator()
    }

    class DocDataCreator : Parcelable.Creator<DocData> {
        /**
         * Reads in write order. Only a nonzero flag makes it read the enum name, so a null
         * docViewType uses up no string.
         */
        override fun createFromParcel(parcel: Parcel): DocData = DocData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as File?,
            if (parcel.readInt() != 0) DocViewType.valueOf(parcel.readString()!!) else null,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<DocData?> {
            return arrayOfNulls(size)
        }
    }
}
