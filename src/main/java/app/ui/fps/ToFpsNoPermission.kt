/*
 * Navigation action to R.id.to_fps_no_permission that carries a bank, a ResultCode status and an
 * optional link. Each read of arguments builds a new Bundle and picks putParcelable or
 * putSerializable for status and bank by checking their classes at run time.
 */
package app.ui.fps

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.core.data.entity.network.base.ResultCode
import java.io.Serializable

data class ToFpsNoPermission(
    val bank: Me2MeBank,
    val status: ResultCode,
    val link: String?
) : NavDirections {
    override val actionId: Int = R.id.to_fps_no_permission

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // If ResultCode implements neither Parcelable nor Serializable, status is simply not
            // put in the bundle, whereas bank in the same case throws below.
            if (Parcelable::class.java.isAssignableFrom(ResultCode::class.java)) {
                result.putParcelable("status", this.status as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ResultCode::class.java)) {
                result.putSerializable("status", this.status as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(Me2MeBank::class.java)) {
                result.putParcelable("bank", this.bank as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Me2MeBank::class.java)) {
                result.putSerializable("bank", this.bank as Serializable)
            } else {
                throw UnsupportedOperationException(Me2MeBank::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // link may be null; putString still stores the key, so the receiving side finds "link"
            // present with a null value.
            result.putString("link", this.link)
            return result
        }
}
