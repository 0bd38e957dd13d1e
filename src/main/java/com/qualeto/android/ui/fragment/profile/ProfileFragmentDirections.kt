/*
 * Builds argument-free NavDirections for the profile menu. Each factory wraps one action id in
 * ActionOnlyNavDirections, so navigating with it follows that action from the current destination.
 * The private constructor leaves the companion as the only way in.
 */
package com.qualeto.android.ui.fragment.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.qualeto.android.R

/**
 * The profile menu's actions (ProfileFragment item clicks); none carries arguments. The actions
 * are declared on profileFragment in nav_root.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        /**
         * Unlike the other actions, this id does not carry the moreFragment prefix.
         */
        fun toCorporatePayments(): NavDirections = ActionOnlyNavDirections(R.id.to_corporate_payments)

        fun actionMoreFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsFragment)

        fun actionMoreFragmentToAccountSettingsDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_accountSettingsDetailsFragment)

        fun actionMoreFragmentToAboutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_aboutFragment)

        fun actionMoreFragmentToReminderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_reminderFragment)

        fun actionMoreFragmentToFaqFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_faqFragment)

        fun actionMoreFragmentToSupportFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_supportFragment)

        /**
         * Targets the sign-out confirmation dialog rather than a full screen.
         */
        fun actionMoreFragmentToLogoutDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_logoutDialog)
    }
}
