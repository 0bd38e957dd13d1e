package com.qualeto.android.services.feature.peltaria.ui.payments.link

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

/** The error screen over the link's details, with the message (a stopped merchant's id). */
data class ToErrorDirections(val message: String) : NavDirections {
    override val actionId: Int
        get() = R.id.to_top_errorFragment
    override val arguments: Bundle
        get() = Bundle().apply { putString("message", message) }
}
