package com.qualeto.android.ui.fragment.auth

import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.qualeto.android.R

/**
 * The sign-in part of the start graph: the screens between the start screen and the lock screen
 * (phone, SMS code, password, new client, password recovery, promo code) and the actions they
 * navigate with. The start graph keeps the start screen, the login (password) screen, the lock
 * screen and the root tabs; this adds the rest and the actions that join them.
 *
 * Every lock-screen direction (actions.ToLockScreenAction, app.lockscreen.nav.ToLockScreen,
 * app.navigation.lockscreen.ToLockScreen, app.navigation2/3.ToLockScreenAction and
 * CreatePasswordFragmentDirections) uses R.id.to_lockScreen, which is a graph-wide action here.
 */
object AuthNavGraph {

    /** Destination ids of the screens added here. */
    val requestOtp = R.id.request_otp_fragment
    val confirmOtp = R.id.confirm_otp_fragment
    val createPassword = R.id.create_password_fragment
    val resetPassword = R.id.reset_password_fragment
    val sendEmail = R.id.send_email_fragment
    val linkUnavailable = R.id.link_unavailable_fragment
    val invalidPassword = R.id.invalid_password_fragment
    val promoCode = R.id.promo_code_fragment
    val successPromoCode = R.id.success_promo_code_fragment
    val flEmail = R.id.fl_email_fragment
    val openBankAccount = R.id.open_bank_account_fragment

    /**
     * Adds the sign-in screens and actions to [graph]. [start], [login], [lock] and [root] are the
     * ids the start graph gave the start screen, the password screen, the lock screen and the root
     * tabs. Call it after those destinations are in the graph.
     */
    fun addTo(graph: NavGraph, navController: NavController, start: Int, login: Int, lock: Int, root: Int) {
        val fragments = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        fun fragment(id: Int, className: String) =
            FragmentNavigator.Destination(fragments).also {
                it.id = id
                it.setClassName(className)
            }
        val p = "com.qualeto.android.ui.fragment.auth."
        val requestOtpScreen = fragment(requestOtp, p + "request_otp.RequestOtpFragment")
        val otpScreen = fragment(confirmOtp, p + "confirm_otp.OtpFragment")
        val createPasswordScreen = fragment(createPassword, p + "create_password.CreatePasswordFragment")
        val resetPasswordScreen = fragment(resetPassword, p + "recovery.reset_password.ResetPasswordFragment")
        val sendEmailScreen = fragment(sendEmail, p + "recovery.send_email.SendEmailFragment")
        val linkUnavailableScreen = fragment(linkUnavailable, p + "recovery.link_unavailable.LinkUnavailableFragment")
        val invalidPasswordScreen = fragment(invalidPassword, p + "invalid_password.InvalidPasswordFragment")
        val promoCodeScreen = fragment(promoCode, p + "flow.promocode.PromoCodeFragment")
        val successPromoCodeScreen = fragment(successPromoCode, p + "flow.promocode.success.SuccessPromoCodeFragment")
        val flEmailScreen = fragment(flEmail, p + "fl.email.FlEmailFragment")
        val openBankAccountScreen = fragment(openBankAccount, p + "new_client.OpenBankAccountFragment")

        // The lock screen and the root tabs start a new back stack.
        val clearAll = NavOptions.Builder().setPopUpTo(graph.id, true).build()
        graph.putAction(R.id.to_lockScreen, NavAction(lock, clearAll))

        val startScreen: NavDestination = graph.findNode(start) ?: error("No start screen $start")
        // Sign-in, registration (ToRegistration carries authMode RKO, read by RequestOtpArgs), the
        // redirect after a lost session and the demo all begin with the phone.
        startScreen.putAction(R.id.toLogin, NavAction(requestOtp))
        startScreen.putAction(R.id.toRegistrationAction, NavAction(requestOtp))
        startScreen.putAction(R.id.toRequestOtp, NavAction(requestOtp))
        startScreen.putAction(R.id.toDemo, NavAction(requestOtp))

        requestOtpScreen.putAction(R.id.toOtpAction, NavAction(confirmOtp))

        // OtpFragment: showOtpInput / onAuthModeShown (ToLoginAction, ToSetPasswordAction),
        // showLoading (the client has no password: recovery by e-mail), hideLoading13 (a new
        // password may be set), showResend (not a client yet), showRetry (e-mail to confirm: on to
        // the password).
        otpScreen.putAction(R.id.to_login, NavAction(login))
        otpScreen.putAction(R.id.to_set_password, NavAction(createPassword))
        otpScreen.putAction(2131364010, NavAction(sendEmail))
        otpScreen.putAction(2131364028, NavAction(resetPassword))
        otpScreen.putAction(2131363268, NavAction(openBankAccount))
        otpScreen.putAction(2131363925, NavAction(login))

        val loginScreen: NavDestination = graph.findNode(login) ?: error("No login screen $login")
        // LoginFragment: showLoading (reset_password: recovery by e-mail) and hideLoading12 (the
        // recovery link was opened: a new password).
        loginScreen.putAction(2131363924, NavAction(sendEmail))
        loginScreen.putAction(2131364010, NavAction(resetPassword))

        // Recovery: the letter is sent, the link is waited for, then the new password.
        sendEmailScreen.putAction(R.id.to_next_step, NavAction(linkUnavailable))
        sendEmailScreen.putAction(R.id.enter_otp_fragment, NavAction(requestOtp))
        linkUnavailableScreen.putAction(R.id.to_next_step, NavAction(resetPassword))
        invalidPasswordScreen.putAction(R.id.to_password, NavAction(login))
        invalidPasswordScreen.putAction(R.id.to_dictate, NavAction(sendEmail))

        // Promo code: accepted (then the phone, RKO) or rejected (an e-mail is left).
        promoCodeScreen.putAction(R.id.action_global_flow_success_promo_code, NavAction(successPromoCode))
        promoCodeScreen.putAction(R.id.action_global_flow_email_authorization, NavAction(flEmail))
        successPromoCodeScreen.putAction(R.id.to_auth, NavAction(requestOtp))

        // A phone that is no client yet: open an account by setting a password.
        openBankAccountScreen.putAction(R.id.toCreatePassword, NavAction(createPassword))

        // The lock screen: the PIN is set or entered (root tabs), or the user signs in again.
        val lockScreen: NavDestination = graph.findNode(lock) ?: error("No lock screen $lock")
        lockScreen.putAction(R.id.toRoot, NavAction(root, clearAll))
        lockScreen.putAction(R.id.toAuth, NavAction(start, clearAll))

        graph.addDestinations(
            requestOtpScreen, otpScreen, createPasswordScreen, resetPasswordScreen, sendEmailScreen,
            linkUnavailableScreen, invalidPasswordScreen, promoCodeScreen, successPromoCodeScreen,
            flEmailScreen, openBankAccountScreen,
        )
    }
}
