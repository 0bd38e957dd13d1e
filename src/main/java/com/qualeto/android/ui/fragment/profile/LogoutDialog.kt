package com.qualeto.android.ui.fragment.profile

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.auth.api.AuthApi
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.qualeto.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The sign-out confirmation the profile's logout row opens (action_moreFragment_to_logoutDialog),
 * built like ConfirmDialogFragment. Confirm signs out through AuthApi.logoutRemote, whose OnLogout
 * restarts MainActivity at the start screen; cancel only closes the dialog.
 */
class LogoutDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val authApi = get<AuthApi>()
        return MaterialAlertDialogBuilder(requireContext(), 2132083031)
            .setTitle(R.string.app_common_label_are_you_sure)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.profile_menu_logout) { _, _ ->
                // A scope without a Job, so the sign-out outlives the dialog.
                CoroutineScope(Dispatchers.IO).launch { authApi.logoutRemote() }
            }
            .create()
    }
}
