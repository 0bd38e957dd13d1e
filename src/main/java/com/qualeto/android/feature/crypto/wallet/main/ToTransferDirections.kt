/*
 * Navigation action to the transfer screen through R.id.to_transfer, passing a Mode under "mode"
 * that defaults to TRANSFER.
 */
package com.qualeto.android.feature.crypto.wallet.main

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Mode
import java.io.Serializable

data class ToTransferDirections(
    val mode: Mode = Mode.TRANSFER
) : NavDirections {
    override val actionId: Int = R.id.to_transfer

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            // Stores mode as Parcelable or Serializable depending on Mode's class; with neither
            // interface nothing matches and "mode" is missing from the bundle.
            when {
                Parcelable::class.java.isAssignableFrom(Mode::class.java) -> {
                    putParcelable("mode", mode as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Mode::class.java) -> {
                    putSerializable("mode", mode)
                }
            }
        }

    override fun toString(): String = "ToTransfer(mode=$mode)"
}
