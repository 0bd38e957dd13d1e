package com.qualeto.android.domain.entity.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Parse1cFile(
    /**
     * id файла, в который сохранен список загружаемых платежей
     */
    val parsedFileId: String?,
    /**
     * Кол-во платежей в файле
     *
     * Не возвращается, если ни одного платежа распарсить не удалось.
     */
    val filePaymentsCount: Int?,
    /**
     * Кол-во распарсенных платежей
     *
     * Не возвращается, если ни одного платежа распарсить не удалось.
     */
    val parsedPaymentsCount: Int?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(parsedFileId)
            // Parcel has no nullable Int, so each count is written as a 0/1 flag and then the
            // value only when present.
            if (filePaymentsCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(filePaymentsCount)
            }
            if (parsedPaymentsCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(parsedPaymentsCount)
            }
        }
    }

    class Creator : Parcelable.Creator<Parse1cFile> {
        override fun createFromParcel(parcel: Parcel): Parse1cFile {
            // Each count reads its flag first, and a 0 gives null without reading another int. For
            // example, flags and values 0, 1, 5 give null and 5.
            return Parse1cFile(
                parsedFileId = parcel.readString(),
                filePaymentsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                parsedPaymentsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Parse1cFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Parse1cFile> = Creator()
    }
}
