/*
 * Loads the qualeto native library when the class initializes and exposes a native salt getter.
 */
package com.qualeto.android.data.repository.security

class SecretKeyRepository {

    companion object {
        init {
            try {
                System.loadLibrary("qualeto")
            } catch (e: Throwable) {
            }
        }
    }

    external fun getOtpSalt(): String
}
