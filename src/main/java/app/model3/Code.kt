/*
 * Parcelable code and title pair. It also has a mutable description that is neither parceled nor
 * part of equality.
 */
package app.model3

import android.os.Parcelable

class Code(
    val code: String?,
    val title: String?,
) : Parcelable {

    /**
     * Not written to the parcel, so it is "" again after a round trip; two Codes that differ only
     * here are equal and hash alike.
     */
    var description: String = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order code then title must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        with(dest) {
            writeString(code)
            writeString(title)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<Code> {
        override fun createFromParcel(source: android.os.Parcel) = with(source) {
            Code(
                code = readString(),
                title = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Code>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Code) return false
        if (code != other.code) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        var h = code?.hashCode() ?: 0
        h = 31 * h + (title?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return "Code(code=$code, title=$title)"
    }

}
