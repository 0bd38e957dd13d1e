/*
 * Holds an optional Qr, an optional Error, a link and a content string, all nullable, and lets
 * them pass through a Parcel. writeToParcel and CREATOR handle the fields in the same fixed order.
 */
package com.qualeto.core.data.entity.ui.data.card_payment.c2b

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.sbp.c2b.Qr
import com.qualeto.core.data.entity.network.base.Error

@Keep
data class C2BQrInfo(val qr: Qr? = null,
                     val error: Error? = null,
                     val link: String? = null,
                     val content: String? = null): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(qr, flags)
        dest.writeParcelable(error, flags)
        dest.writeString(link)
        dest.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<C2BQrInfo> {
        /**
         * The reads are matched to qr and error by position, so both sides must keep the same
         * order or decoding breaks.
         */
        override fun createFromParcel(source: Parcel): C2BQrInfo = C2BQrInfo(
            source.readParcelable(C2BQrInfo::class.java.classLoader),
            source.readParcelable(C2BQrInfo::class.java.classLoader),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<C2BQrInfo?> = arrayOfNulls(size)
    }
}
