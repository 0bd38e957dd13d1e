/*
 * Describes navigation to the lock screen destination, carrying the login code type, an optional
 * password and the client status. The navigation component reads actionId and arguments. The
 * arguments are put into a new Bundle on every read, under keys that match the property names.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.data.entity.ui.data.settings.Password
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import java.io.Serializable

data class ToLockScreenAction(
  val type: CodeLoginType,
  val password: Password?,
  val clientStatus: ClientDetails.Status,
) : NavDirections {

  private val actionResId: Int = com.qualeto.android.R.id.to_lockScreen

  /**
   * The no-argument form uses change-password mode, no password and an active client status.
   */
  constructor() : this(
    type = CodeLoginType.CHANGE_PASSWORD,
    password = null,
    clientStatus = ClientDetails.Status.ACTIVE,
  )

  override val actionId: Int
    get() = actionResId

  override val arguments: Bundle
    get() = Bundle().apply {
      // Each value is stored as Parcelable when its declared class implements Parcelable, and
      // otherwise as Serializable. The check is made on the class, not on the value, and a class
      // that is neither leaves its key out of the Bundle.
      when {
        Parcelable::class.java.isAssignableFrom(CodeLoginType::class.java) ->
          putParcelable("type", this@ToLockScreenAction.type as Parcelable?)
        Serializable::class.java.isAssignableFrom(CodeLoginType::class.java) ->
          putSerializable("type", this@ToLockScreenAction.type as Serializable?)
      }
      when {
        Parcelable::class.java.isAssignableFrom(Password::class.java) ->
          putParcelable("password", this@ToLockScreenAction.password as Parcelable?)
        Serializable::class.java.isAssignableFrom(Password::class.java) ->
          putSerializable("password", this@ToLockScreenAction.password as Serializable?)
      }
      when {
        Parcelable::class.java.isAssignableFrom(ClientDetails.Status::class.java) ->
          putParcelable("clientStatus", this@ToLockScreenAction.clientStatus as Parcelable?)
        Serializable::class.java.isAssignableFrom(ClientDetails.Status::class.java) ->
          putSerializable("clientStatus", this@ToLockScreenAction.clientStatus as Serializable?)
      }
    }

  override fun toString(): String =
    "ToLockScreen(type=$type, password=$password, clientStatus=$clientStatus)"
}
