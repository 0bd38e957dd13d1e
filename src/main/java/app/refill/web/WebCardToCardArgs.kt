/*
 * Parses the required card-to-card data for the web refill screen out of a navigation Bundle. It
 * fails fast when the data is missing or null, since there is no default to fall back on.
 */
package app.refill.web

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.entity.CardToCardData
import java.io.Serializable

public data class WebCardToCardArgs(
    public val c2cData: CardToCardData
) : NavArgs {
    public override fun toString(): String = "WebCardToCardFragmentArgs(c2cData=" + c2cData + ")"

    public companion object {
      @JvmStatic
      public fun fromBundle(bundle: Bundle): WebCardToCardArgs {
        // The class loader is set so that the custom CardToCardData type can be unmarshalled from
        // the bundle.
        bundle.setClassLoader(WebCardToCardArgs::class.java.classLoader)
        val __c2cData : CardToCardData?
        if (bundle.containsKey("c2c_data")) {
          // CardToCardData must be Parcelable or Serializable to be read at all; any other type
          // raises UnsupportedOperationException even when the key is present.
          if (Parcelable::class.java.isAssignableFrom(CardToCardData::class.java) ||
              Serializable::class.java.isAssignableFrom(CardToCardData::class.java)) {
            __c2cData = bundle.get("c2c_data") as CardToCardData?
            if (__c2cData == null) {
              throw IllegalArgumentException("Argument \"c2c_data\" is marked as non-null but was passed a null value.")
            }
          } else {
            throw UnsupportedOperationException(CardToCardData::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
        } else {
          // Unlike the optional arguments elsewhere, a bundle without c2c_data is an error rather
          // than a default.
          throw IllegalArgumentException("Required argument \"c2c_data\" is missing and does not have an android:defaultValue")
        }
        return WebCardToCardArgs(__c2cData)
      }
    }
}
