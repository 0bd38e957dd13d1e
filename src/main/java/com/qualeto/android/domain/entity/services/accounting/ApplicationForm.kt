/*
 * Holds an applicant's optional yes/no answers and a snils string, and lets them travel between
 * Android components as a Parcelable. writeToParcel and ParcelCreator.createFromParcel share one
 * field order, which both must keep when a field is added or moved.
 */
package com.qualeto.android.domain.entity.services.accounting

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ApplicationForm(
    var usn6: Boolean? = null,
    var employees: Boolean? = null,
    var acquiring: Boolean? = null,
    var currencyOperations: Boolean? = null,
    var taxPatent: Boolean? = null,
    var paidTaxesInCurrentYear: Boolean? = null,
    var incomeInOtherBanks: Boolean? = null,
    var snils: String? = null
) : Parcelable {

    /**
     * A form with only snils set, or with a flag set to false, still counts as not empty.
     */
    fun isNotEmpty() =
        this.usn6 != null || this.employees != null || this.acquiring != null || this.currencyOperations != null ||
            this.taxPatent != null || this.paidTaxesInCurrentYear != null || this.incomeInOtherBanks != null ||
            this.snils != null

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable flag is written as a presence marker (0 or 1), followed by its value when present
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            // The let block returns Unit, which is non-null, so the elvis branch writes 0 only
            // when the field itself is null.
            this@ApplicationForm.usn6?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            this@ApplicationForm.employees?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            this@ApplicationForm.acquiring?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            this@ApplicationForm.currencyOperations?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            this@ApplicationForm.taxPatent?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            this@ApplicationForm.paidTaxesInCurrentYear?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            this@ApplicationForm.incomeInOtherBanks?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            // Written last and without a marker, since writeString accepts null; createFromParcel
            // reads it last with readString.
            writeString(this@ApplicationForm.snils)
        }

    companion object {
        /**
         * Android finds a Parcelable's creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationForm> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ApplicationForm> {
        /**
         * Named arguments are evaluated in source order, so reads follow the write order. For each
         * flag, marker 0 gives null and skips the value; marker 1 followed by 0 gives false.
         */
        override fun createFromParcel(parcel: Parcel): ApplicationForm =
            ApplicationForm(
                usn6 = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                employees = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                acquiring = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                currencyOperations = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                taxPatent = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                paidTaxesInCurrentYear = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                incomeInOtherBanks = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                snils = parcel.readString()
            )

        /**
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<ApplicationForm?> = Array(size) { null }
    }
}
