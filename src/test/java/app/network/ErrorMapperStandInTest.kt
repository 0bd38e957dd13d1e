/*
 * Checks ErrorMapper.mapResponseError with the Error adapter from ModuleFactory(3). One error
 * answer comes from BackendStub over the real client. The other is built in memory with Retrofit's
 * Response.error, so the second test needs no server. Each case asserts the Error subclass and the
 * status or result code it keeps.
 */
package app.network

import app.api.AuthApi
import app.data.model.ItemInfo
import app.factory.ModuleFactory
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.auth.OtpBody
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import standin.backend.BackendStub

/** An HTTP error answer becomes the app's Error subclass through the app's Error adapter (ModuleFactory 3). */
@RunWith(RobolectricTestRunner::class)
class ErrorMapperStandInTest {

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun invalidPhoneMapsToPhoneInvalid() = runBlocking {
        val api = StandInClients.retrofit(ItemInfo()).create(AuthApi::class.java)
        // A three-digit phone is rejected by the backend with status 400, which the mapper must
        // turn into PhoneInvalid.
        val response = api.requestAuthCode(OtpBody("123", DeliveryOption.SMS, "install-1", "push-1"))

        val error = ErrorMapper(ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>).mapResponseError(response)

        // The error's toString is the failure message, so an unexpected subclass shows what was
        // produced.
        assertTrue(error.toString(), error is Error.PhoneInvalid)
        assertEquals(400, error.statusCode)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun wrongFileKeepsItsResultCode() {
        // The body carries result_code wrong_file plus a wrong_files list; the result code must
        // survive as ResultCode.WRONG_FILE.
        val body = """{"result_code":"wrong_file","wrong_files":[{"id":"f1","reason":"Not a 1C file"}]}"""
        val response = Response.error<Unit>(400, body.toResponseBody("application/json".toMediaType()))

        val error = ErrorMapper(ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>).mapResponseError(response)

        assertTrue(error.toString(), error is Error.WrongFile)
        assertEquals(ResultCode.WRONG_FILE, error.resultCode)
    }
}
