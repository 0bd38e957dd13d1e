/*
 * Turns an optional content Uri into the single argument of the 1C file payment navigation action,
 * and compares actions by that Uri.
 */
package app.navigation2

import com.qualeto.android.R
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class PaymentFromFileAction(val uri: Uri? = null) : NavDirections {
    override val actionId: Int = R.id.to_payment_from_file_1c

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // android.net.Uri implements Parcelable, so the Uri, or null when none was given, is
            // stored with putParcelable under "uri".
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("uri", this.uri)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("uri", this.uri as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentFromFileAction) return false
        return uri == other.uri
    }

    override fun hashCode(): Int = uri?.hashCode() ?: 0

    override fun toString(): String = "ToPaymentFromFile1c(uri=$uri)"
}
