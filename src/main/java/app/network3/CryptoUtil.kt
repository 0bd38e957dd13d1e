package app.network3

import java.security.PublicKey
import javax.crypto.Cipher

/** Byte helpers for what GibSdk hands the fraud-protection SDK: a hash as text, a login sealed with its key. */
object CryptoUtil {

    /** Lower-case hex, two characters a byte. */
    fun bytesToString(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** [data] encrypted with the RSA public [key] (PKCS#1 padding). */
    fun encrypt(data: ByteArray, key: PublicKey): ByteArray =
        Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.ENCRYPT_MODE, key)
            doFinal(data)
        }
}
