package com.qualeto.android.auth

import actions.ToLockScreenAction
import app.lockscreen.nav.ToLockScreen
import app.navigation.lockscreen.ToLockScreen as SplashToLockScreen
import app.navigation4.RequestOtpArgs
import com.qualeto.android.R
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.feature.startscreen.fragment.ToRegistration
import com.qualeto.android.presentation.presenter.card_account.activation.pin_code.PinCodePresenter as CardPinCodePresenter
import com.qualeto.android.ui.fragment.auth.create_password.CreatePasswordFragmentDirections
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import navigation.args2.PinCodeFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the sign-in screens rest on: which PINs are refused, where the directions lead. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {

    /** A new PIN is refused when it is a simple sequence, a repeat or a year, or repeats a digit. */
    @Test
    fun weakPinsAreRefused() {
        // Any PIN pad presenter has the sign-in PIN's rules; the card one needs no arguments.
        val pad = CardPinCodePresenter()
        fun accepted(pin: String) = !pad.sequentialPinPattern.matches(pin) && pad.distinctDigitsPattern.matches(pin)
        listOf("1234", "0000", "1212", "2000", "9876", "1123").forEach { assertFalse(it, accepted(it)) }
        listOf("1357", "2468", "9051").forEach { assertTrue(it, accepted(it)) }
        // The pad keeps four digits at most and deletes the last one.
        "13579".forEach { pad.addDigit(it.toString()) }
        assertEquals("1357", pad.pinInput)
        pad.deleteLastDigit()
        assertEquals("135", pad.pinInput)
    }

    /** Every way to the lock screen uses the one action and the arguments PinCodeFragment reads. */
    @Test
    fun everyLockScreenDirectionLeadsToTheOneAction() {
        val directions = listOf(
            ToLockScreenAction(CodeLoginType.NEW_CODE, ClientDetails.Status.ACTIVE),
            ToLockScreen(CodeLoginType.LOGIN, ClientDetails.Status.ACTIVE),
            SplashToLockScreen(ClientDetails.Status.BLOCKED),
            app.navigation2.ToLockScreenAction(),
            app.navigation3.ToLockScreenAction(),
            CreatePasswordFragmentDirections.actionCreatePasswordFragmentToNewCodeFragment(
                CodeLoginType.NEW_CODE, ClientDetails.Status.COMPANY_SELECT
            ),
        )
        directions.forEach { assertEquals(R.id.to_lockScreen, it.actionId) }
        val newCode = PinCodeFragmentArgs.fromBundle(directions.first().arguments)
        assertEquals(CodeLoginType.NEW_CODE, newCode.type)
        assertEquals(ClientDetails.Status.BLOCKED, PinCodeFragmentArgs.fromBundle(directions[2].arguments).clientStatus)
        assertEquals(CodeLoginType.LOGIN, PinCodeFragmentArgs.fromBundle(directions[2].arguments).type)
    }

    /** Registering starts on the phone screen in RKO mode; signing in uses the default mode. */
    @Test
    fun registrationStartsWithThePhoneInRkoMode() {
        assertEquals(AuthMode.RKO, RequestOtpArgs.fromBundle(ToRegistration().arguments).authMode)
        assertEquals(AuthMode.DEFAULT, RequestOtpArgs.fromBundle(android.os.Bundle()).authMode)
    }
}
