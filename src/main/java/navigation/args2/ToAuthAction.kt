/*
 * Describes navigation to the R.id.toAuth destination with one boolean that defaults to true. Each
 * read of arguments builds a new Bundle under "isNeedRedirectToRequestOtp", the same key
 * PinCodeFragmentArgs.fromBundle reads. Equality and hashing depend only on that flag.
 */
package navigation.args2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToAuthAction(val isNeedRedirectToRequestOtp: Boolean = true) : NavDirections {
    override val actionId: Int = R.id.toAuth

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isNeedRedirectToRequestOtp", this.isNeedRedirectToRequestOtp)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToAuthAction) return false

        if (this.isNeedRedirectToRequestOtp != other.isNeedRedirectToRequestOtp) return false
        return true
    }

    override fun hashCode(): Int {
        // Same values as java.lang.Boolean.hashCode for true and false.
        return if (this.isNeedRedirectToRequestOtp) 1231 else 1237
    }

    override fun toString(): String {
        return "ToAuth(isNeedRedirectToRequestOtp=${this.isNeedRedirectToRequestOtp})"
    }
}
