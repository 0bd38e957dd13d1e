/*
 * Reads a public-key modulus text from the app assets, and passes a client's login to a MobileSdk
 * instance. setSession fetches client details and hands their phone to setLogin. setLogin drops
 * the login's first character, then hashes and encrypts the rest and stores both under the keys
 * "login_hash" and "login_rsa". The login step runs only once sdk has been assigned. The closing
 * sdk?.f call with a new UUID runs on every call that does not throw.
 */
package app.auth

import android.content.Context
import android.util.Base64
import app.network3.CryptoUtil
import app.error.LoginException
import app.data.ClientDetailsRepository
import com.lormero.sdk.MobileSdk
import com.lormero.sdk.Q_2
import com.lormero.sdk.core.g_2
import com.lormero.sdk.j0_2
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID

class GibSdk {

    companion object {
        /**
         * Reads the whole modul.pub asset as one string; use closes the reader, and a missing
         * asset surfaces as IOException.
         */
        @Throws(IOException::class)
        fun readModulus(context: Context): String {
            return context.assets.open("modul.pub").bufferedReader().use { it.readText() }
        }
    }

    var sdk: MobileSdk? = null

    suspend fun setSession(repository: ClientDetailsRepository) {
        // A null result from the repository ends the call before setLogin, so nothing is passed to
        // the SDK.
        val details = repository.fetchClientDetails() ?: return
        setLogin(details.phone)
    }

    fun setLogin(login: String?) {
        val mobileSdk = sdk
        if (mobileSdk != null) {
            // The first character is dropped, so "x12345" becomes "12345" and a one-character
            // login becomes "". A null login is rejected only while sdk is non-null.
            val strippedLogin = login?.drop(1)
            strippedLogin ?: throw LoginException("login is not specified")

            g_2.f(MobileSdk.h, "setLogin (length ${strippedLogin.length})")

            val props: Q_2 = mobileSdk.d
            try {
                // SHA-1 hash of the login and the login encrypted with the SDK's RSA key
                val loginHash =
                    if (strippedLogin.isEmpty()) ""
                    else CryptoUtil.bytesToString(
                        MessageDigest.getInstance("SHA1").digest(strippedLogin.toByteArray())
                    )

                // An empty login stores "" for both keys; when j0_2.f is null, encryptedLogin is
                // null rather than "".
                val encryptedLogin =
                    if (strippedLogin.isEmpty()) ""
                    else j0_2.f?.let {
                        Base64.encodeToString(
                            CryptoUtil.encrypt(
                                strippedLogin.toByteArray(),
                                it
                            ), Base64.NO_WRAP
                        )
                    }

                props.a("login_hash", loginHash)
                props.a("login_rsa", encryptedLogin)
            } catch (ex: Exception) {
                // Hashing, encryption or storing failures are only logged, so execution still
                // reaches the UUID call below.
                g_2.d(
                    Q_2.f,
                    "Failed to set login",
                    ex
                )
            }
        }
        sdk?.f(UUID.randomUUID().toString())
    }
}
