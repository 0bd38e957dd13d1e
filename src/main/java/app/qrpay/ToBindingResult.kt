/*
 * Navigation action to the binding-result destination, carrying a success flag that defaults to
 * true and an optional Qr; each read of arguments builds a new Bundle from them.
 */
package app.qrpay

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.sbp.c2b.Qr
import java.io.Serializable

class ToBindingResult(
    val isSuccessfulBinded: Boolean = true,
    val qr: Qr? = null
) : NavDirections {
    override val actionId = R.id.to_binding_result

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToBindingResult

        if (isSuccessfulBinded != other.isSuccessfulBinded) return false
        if (qr != other.qr) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same constants as Boolean.hashCode: true with a null qr gives 31 * 1231 + 0 =
        // 38161.
        var result = if (isSuccessfulBinded) 1231 else 1237
        result = 31 * result + (qr?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ToBindingResult(isSuccessfulBinded=$isSuccessfulBinded, qr=$qr)"
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The flag is always written, so receivers always find it.
            result.putBoolean("is_successful_binded", this.isSuccessfulBinded)
            // Parcelable is tried first; if Qr is neither type, no "qr" entry is written.
            if (Parcelable::class.java.isAssignableFrom(Qr::class.java)) {
                result.putParcelable("qr", this.qr as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Qr::class.java)) {
                result.putSerializable("qr", this.qr as Serializable?)
            }
            return result
        }
}
