/*
 * Calls the app's AuthApi through the Retrofit client against BackendStub, which starts before and
 * stops after each test. It checks that a version check and a sign-in code request both come back
 * parsed.
 */
package app.network

import app.api.AuthApi
import app.data.model.ItemInfo
import com.qualeto.android.data.network.body.auth.OtpBody
import com.qualeto.android.domain.entity.otp.DeliveryOption
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub
import standin.backend.Store

/** Start and sign-in calls: the app's AuthApi over its client reaches the stand-in and parses the answers. */
@RunWith(RobolectricTestRunner::class)
class AuthApiStandInTest {

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    fun versionCheckAndSignInCodeComeBackParsed() = runBlocking {
        val api = StandInClients.retrofit(ItemInfo()).create(AuthApi::class.java)

        val version = api.checkAppVersion("android", "2.12.1")
        assertEquals(200, version.code())
        assertEquals(false, version.body()!!.appVersionDisabled)

        val otp = api.requestAuthCode(OtpBody(Store.DEMO_PHONE, DeliveryOption.SMS, "install-1", "push-1"))
        // The store records each SMS it sends; the last one must match the smsId and code length
        // in the parsed answer.
        val sms = BackendStub.store().smsSent.last()
        val data = otp.body()!!.confirmationData
        assertEquals(sms.smsId, data.smsId)
        assertEquals(sms.code.length, data.codeLength)
        assertEquals(Store.DEMO_PHONE, data.phoneNumber)
    }
}
