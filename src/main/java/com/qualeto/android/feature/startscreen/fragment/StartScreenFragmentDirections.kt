package com.qualeto.android.feature.startscreen.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.qualeto.android.R

/**
 * The start screen's actions that carry no arguments: sign-in for an existing client (the phone
 * step) and the demo. Registration goes through ToRegistration, which carries the auth mode.
 */
class StartScreenFragmentDirections private constructor() {
    companion object {
        fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.toLogin)

        fun toDemo(): NavDirections = ActionOnlyNavDirections(R.id.toDemo)
    }
}
