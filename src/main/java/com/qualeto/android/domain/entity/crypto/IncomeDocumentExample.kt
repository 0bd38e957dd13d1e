/*
 * Holds a titled example made of Text blocks and writes it into a Parcel: writeToParcel puts the
 * title, the block count and each block, and CREATOR reads them back in that order.
 */
package com.qualeto.android.domain.entity.crypto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.common.Text

@Keep
data class IncomeDocumentExample(
    val title: String,
    val description: List<Text>,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(description.size)
        // Unlike Text's nested values, blocks go through writeParcelable, which records each
        // block's concrete class so the reader can select Plain's or Bullet's CREATOR.
        description.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<IncomeDocumentExample> = object : Parcelable.Creator<IncomeDocumentExample> {

            override fun createFromParcel(source: Parcel): IncomeDocumentExample {
                val title = source.readString()!!
                val description = mutableListOf<Text>().apply {
                    // The count is read once; for example, 2 reads exactly two blocks.
                    repeat(source.readInt()) {
                        // This class loader is used to find the recorded class; a null block fails
                        // on the !!.
                        val text = source.readParcelable<Text>(IncomeDocumentExample::class.java.classLoader)!!
                        add(text)
                    }
                }

                return IncomeDocumentExample(
                    title = title,
                    description = description,
                )
            }

            override fun newArray(size: Int): Array<IncomeDocumentExample?> {
                return arrayOfNulls(size)
            }
        }
    }
}
