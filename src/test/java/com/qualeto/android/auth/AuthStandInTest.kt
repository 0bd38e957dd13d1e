/*
 * Runs AuthApi's sign-in, registration, promo-code, logout and password-recovery calls over HTTP
 * against BackendStub. Responses are decoded with the app's Moshi, and failures are mapped with
 * ErrorMapper. Each test starts its own back end in start(), which also builds the Retrofit client
 * from the address that back end publishes, and stops it in stop(). confirmCode and token chain
 * the two-step phone flow: ask for an SMS code, read the code the store recorded for that phone,
 * confirm it, and hand on the transient token that the later calls need.
 */
package com.qualeto.android.auth

import app.api.AuthApi
import app.config.MoshiFactory
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.auth.AuthBody
import com.qualeto.android.data.network.body.auth.ConfirmCodeBody
import com.qualeto.android.data.network.body.auth.LogoutBody
import com.qualeto.android.data.network.body.auth.OtpBody
import com.qualeto.android.data.network.body.auth.ResetPasswordBody
import com.qualeto.android.data.network.body.common.TokenBody
import com.qualeto.android.data.network.body.ors.SetEmailBody
import com.qualeto.android.data.network.response.auth.TransientTokenResponse
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.network.base.Error
import app.factory.ModuleFactory
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import standin.backend.BackendStub
import java.lang.reflect.Type

/**
 * The sign-in, registration, promo-code and recovery calls as the app makes them (app/api/AuthApi,
 * its bodies and models, the app's Moshi and error mapping), answered by the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthStandInTest {
    private val moshi = MoshiFactory.createMoshi()
    /**
     * The cast to JsonAdapter<Error> is unchecked, so an adapter for another type would only fail
     * once mapResponseError decodes an error body.
     */
    private val errors = ErrorMapper(ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>)
    /**
     * Assigned in start(), so each test gets a client bound to the back end that test started.
     */
    private lateinit var api: AuthApi

    @Before
    fun start() {
        BackendStub.start(0)
        // Both directions ask moshi for an adapter of the exact reflected Type, so generic
        // response types keep their parameters; request bodies go out as application/json.
        val json = object : Converter.Factory() {
            override fun responseBodyConverter(type: Type, a: Array<out Annotation>, r: Retrofit) =
                Converter<ResponseBody, Any?> { moshi.adapter<Any>(type).fromJson(it.source()) }

            override fun requestBodyConverter(type: Type, p: Array<out Annotation>, m: Array<out Annotation>, r: Retrofit) =
                Converter<Any, RequestBody> { moshi.adapter<Any>(type).toJson(it).toRequestBody("application/json".toMediaType()) }
        }
        api = Retrofit.Builder().baseUrl(System.getProperty(BackendStub.BACKEND_PROPERTY)!!)
            .addConverterFactory(json).build().create(AuthApi::class.java)
    }

    @After
    fun stop() = BackendStub.stop()

    /**
     * Only token, password and promo vary; the device fields are fixed, and promo defaults to null
     * for a plain sign-in.
     */
    private fun authBody(token: String?, password: String, promo: String? = null) =
        AuthBody(token, password, "install-1", "android", "2.12.1", "id-1", null, null, null, null, "15", promo)

    /** The phone gets a code by "SMS"; confirming the code the SMS holds gives the sign-in token. */
    private suspend fun confirmCode(phone: String, rko: Boolean = false): Response<TransientTokenResponse> {
        val otp = OtpBody(phone, DeliveryOption.SMS, "install-1", "")
        // rko picks the registration pair of calls, otherwise the sign-in pair; the same flag
        // picks the confirm call below.
        val sent = if (rko) api.requestRkoCode(otp) else api.requestAuthCode(otp)
        // The cast throws ClassCastException if transform() yields anything other than
        // ConfirmationData.
        assertEquals(4, (sent.body()!!.transform() as ConfirmationData).codeLength)
        // The code comes from the store's last code for this phone, so the request above must come
        // first for the same phone.
        val code = ConfirmCodeBody(phone, BackendStub.store().lastCode(phone))
        return if (rko) api.confirmRkoCode(code) else api.confirmAuthCode(code)
    }

    /**
     * body()!! throws on an error answer, so token() is only for phones whose confirmation
     * succeeds.
     */
    private suspend fun token(phone: String, rko: Boolean = false) = confirmCode(phone, rko).body()!!.token

    @Test
    fun signInWithPhoneCodeAndPasswordThenLogOut() = runBlocking {
        val token = token("79001234567")
        val auth = api.loginWithPassword(authBody(token, "demo1234")).body()!!.transform()
        assertNotNull(auth.payload?.accessToken)
        assertEquals(ClientDetails.Status.ACTIVE, auth.clientDetails?.status)
        // Logout takes the refresh token from the sign-in just made.
        assertTrue(api.logout(LogoutBody(auth.payload?.refreshToken)).isSuccessful)
    }

    @Test
    fun wrongCodeAndWrongPasswordComeBackAsTheirErrors() = runBlocking {
        api.requestAuthCode(OtpBody("79001234567", DeliveryOption.SMS, "install-1", ""))
        // "0000x" is not the code the store sent, so the confirmation fails and maps to WrongCode.
        val wrongCode = api.confirmAuthCode(ConfirmCodeBody("79001234567", "0000x"))
        assertTrue(errors.mapResponseError(wrongCode) is Error.WrongCode)
        val token = token("79001234567")
        assertTrue(errors.mapResponseError(api.loginWithPassword(authBody(token, "nope-nope"))) is Error.InvalidPassword)
        // A three-digit phone is refused at the code request itself, as PhoneInvalid.
        assertTrue(errors.mapResponseError(api.requestAuthCode(OtpBody("123", DeliveryOption.SMS, "i", ""))) is Error.PhoneInvalid)
    }

    @Test
    fun registerANewClientWithPromoCode() = runBlocking {
        assertEquals("Your promo code WELCOME is accepted.", api.checkPromoCode("WELCOME").body()!!.transform().chatMessage)
        assertTrue(errors.mapResponseError(api.checkPromoCode("NOPE")) is Error.Reject)
        assertTrue(api.setPromoCodeEmail(SetEmailBody("me@example.com")).isSuccessful)
        // Registration uses the rko pair, and the token it gives goes to setRkoPassword together
        // with the accepted promo code.
        val token = token("79005550101", rko = true)
        val auth = api.setRkoPassword(authBody(token, "Secret123", "WELCOME")).body()!!.transform()
        assertEquals(ClientDetails.Status.COMPANY_SELECT, auth.clientDetails?.status)
        // The phone is a client now: registering it again says so.
        assertTrue(errors.mapResponseError(confirmCode("79005550101", rko = true)) is Error.AlreadyClient)
    }

    @Test
    fun recoverAForgottenPasswordByEmail() = runBlocking {
        val token = token("79001234567")
        assertTrue(api.requestNewPassword(TokenBody(token)).isSuccessful)
        val reset = ResetPasswordBody(token, "NewPass123", "install-1", "android", "2.12.1", null, null, null, null, null, null)
        // Before the recovery link is opened, the same token is refused as NotEligible.
        assertTrue(errors.mapResponseError(api.resetPassword(reset)) is Error.NotEligible)
        // Opening the link in the store for the demo email is what makes getSessionStatus report
        // eligibility and lets the same reset body succeed.
        assertTrue(BackendStub.store().openRecoveryLink("demo@example.com"))
        assertEquals(true, api.getSessionStatus(token!!).body()!!.passwordChangeEligible)
        assertNotNull(api.resetPassword(reset).body()!!.transform().payload?.accessToken)
        // A fresh token is needed for the sign-in with the new password.
        val again = token("79001234567")
        assertTrue(api.loginWithPassword(authBody(again, "NewPass123")).isSuccessful)
    }
}
