// Stand-in for a helper of the outside anti-fraud SDK (used by app/auth/GibSdk and
// com/lormero/sdk/core/ParamMap; no registry serves it): hex text of a digest and RSA encryption
// of a value with the SDK's public key, done with the platform's own crypto.
package app.network3;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;

public final class CryptoUtil {

    /** Log tag of the SDK's crypto helper. */
    public static final String logTag = "CryptoUtil";

    private CryptoUtil() {
    }

    /** The bytes as lower-case hex digits, two per byte. */
    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The data encrypted with the public key (RSA, PKCS#1 padding). */
    public static byte[] encrypt(byte[] data, PublicKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
