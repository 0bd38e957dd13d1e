/*
 * Navigates to coin selection and carries only a mode. The source wallet and the coin are always
 * written as null, and the exchange direction is always -1. arguments builds a new Bundle on each
 * read.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

class ToCoinSelectionAction(
 val mode: Mode = Mode.BUYING,
) : NavDirections {
 override val actionId: Int get() = com.qualeto.android.R.id.toCoinSelection
 val exchangeDirection: Int get() = Companion.EXCHANGEDIRECTION_DEFAULT
 override val arguments: Bundle get() = Bundle().apply {
  // Mode is stored as Parcelable if its class implements it, else as Serializable, and if neither
  // holds no "mode" key is written.
  if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
   putParcelable("mode", this@ToCoinSelectionAction.mode as Parcelable?)
  } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
   putSerializable("mode", this@ToCoinSelectionAction.mode as Serializable)
  }
  if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
   putParcelable("src_wallet", null as Parcelable?)
  } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
   putSerializable("src_wallet", null as Serializable?)
  }
  putInt("exchange_direction", this@ToCoinSelectionAction.exchangeDirection)
  putString("coin", null)
 }

 override fun equals(other: Any?): Boolean {
  if (this === other) {
   return true
  }
  if (other !is ToCoinSelectionAction) {
   return false
  }
  // exchangeDirection is fixed, so equality comes down to mode.
  return mode == other.mode && exchangeDirection == other.exchangeDirection
 }

 /**
  * With exchangeDirection at -1 the hash is (961·h − 1)·31 for a mode hash h; for example, h = 1
  * gives 29760.
  */
 override fun hashCode(): Int = (mode.hashCode() * 961 + exchangeDirection) * 31

 override fun toString(): String =
  "ToCoinSelection(mode=$mode, srcWallet=null, exchangeDirection=$exchangeDirection, coin=null)"

 companion object {
  const val EXCHANGEDIRECTION_DEFAULT: Int = -1
 }
}
