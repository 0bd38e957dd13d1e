/*
 * Navigation action to registration that carries an AuthMode argument, RKO by default.
 */
package com.qualeto.android.feature.startscreen.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.auth.AuthMode
import java.io.Serializable

data class ToRegistration @JvmOverloads constructor(
    val authMode: AuthMode = AuthMode.RKO
) : NavDirections {
    override val actionId: Int
        get() = R.id.toRegistrationAction

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The bundle type is chosen by checking AuthMode's class at runtime: Parcelable is
            // tried before Serializable, and if AuthMode is neither, the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(AuthMode::class.java)) {
                result.putParcelable("authMode", authMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthMode::class.java)) {
                result.putSerializable("authMode", authMode as Serializable)
            }
            return result
        }
}
