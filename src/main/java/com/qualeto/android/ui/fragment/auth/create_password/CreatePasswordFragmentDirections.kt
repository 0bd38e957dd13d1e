package com.qualeto.android.ui.fragment.auth.create_password

import actions.ToLockScreenAction
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.data.entity.ui.enums.CodeLoginType

/**
 * The new password is set: on to the lock screen to create the PIN (the one lock-screen action,
 * to_lockScreen).
 */
class CreatePasswordFragmentDirections private constructor() {
    companion object {
        fun actionCreatePasswordFragmentToNewCodeFragment(
            type: CodeLoginType,
            clientStatus: ClientDetails.Status,
        ): NavDirections = ToLockScreenAction(type, clientStatus)
    }
}
