/*
 * Describes the navigation action to the opening confirmation destination. It carries confirmation
 * data, a phone number and a currency list, which arguments packs into a Bundle under the keys
 * data, phoneNumber and currencies.
 */
package args

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

public data class ToOpeningConfirmation(
  public val `data`: ConfirmationData,
  public val phoneNumber: String,
  public val currencies: Array<String>
) : NavDirections {
  override public val actionId: Int = app.R.id.to_opening_confirmation

  @Suppress("CAST_NEVER_SUCCEEDS")
  override public val arguments: Bundle get() {
    val result = Bundle()
    // Chooses the Bundle write by the class of ConfirmationData, trying Parcelable first and then
    // Serializable; any other type throws only when arguments is read, not when the action is
    // built.
    if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
      result.putParcelable("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
      result.putSerializable("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmationData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("phoneNumber", this.phoneNumber)
    result.putStringArray("currencies", this.currencies)
    return result
  }
}
