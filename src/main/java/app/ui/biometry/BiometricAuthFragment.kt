/*
 * Base fragment that unlocks a PIN screen with biometrics. authenticateWithBiometry checks the
 * prompt texts, then loads or creates an AES key in the Android Keystore that needs user
 * authentication. It initialises an encrypting cipher with that key and shows a BiometricPrompt
 * bound to it. The private callback starts PIN verification on success, re-enables the biometry
 * button after most errors, or shows a lockout dialog. The button therefore stays disabled from
 * the moment the prompt opens until one of these outcomes. Subclasses supply the button and may
 * override the title.
 */
package app.ui.biometry

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatImageView

import app.ui.helpers.showDialog
import app.ui.screen.BaseFragment
import app.ui.window.NavigationHelper

import com.qualeto.android.R
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment

import androidx.viewbinding.ViewBinding

import java.security.KeyStore
import java.util.concurrent.Executor

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

abstract class BiometricAuthFragment<T : ViewBinding> : BaseFragment<T>() {

    /**
     * Both fields are null until authenticateWithBiometry runs; the executor handed to the prompt
     * is the main-thread executor.
     */
    var executor: Executor? = null
    var promptInfo: BiometricPrompt.PromptInfo? = null

    @Suppress("SameParameterValue")
    private class BiometricAuthCallback(private val fragment: PinCodeFragment) :
        BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int) {
            // Codes 7 and 9 show the lockout dialog and leave the button disabled; any other error
            // re-enables it so the user can try again.
            if (errorCode != 7 && errorCode != 9) {
                fragment.getBiometryButton()?.isEnabled = true
            } else {
                fragment.showDialog(titleId = com.qualeto.core.R.string.biometry_lockout_error_title, messageId = com.qualeto.core.R.string.biometry_lockout_error_message, positiveButtonId = com.qualeto.core.R.string.ok)
            }
        }

        override fun onAuthenticationSucceeded() {
            fragment.startPinVerification()
        }

    }

    /**
     * A null or empty title makes authenticateWithBiometry throw before any prompt is shown.
     */
    open fun getPromptTitle(): String? {
        return getString(R.string.biometric_prompt_title)
    }

    fun authenticateWithBiometry() {
        if (!NavigationHelper.isSupported(requireActivity())) return
        executor = androidx.core.content.ContextCompat.getMainExecutor(requireContext())
        val title = getPromptTitle()
        val negativeText = getString(R.string.pin_screen_category_cancel)
        // These argument checks sit outside runCatching, so their IllegalArgumentException reaches
        // the caller instead of being swallowed.
        if (TextUtils.isEmpty(title)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        val deviceCredentialAllowed = AuthenticatorUtils.isDeviceCredentialAllowed(15)
        // Exactly one of the negative text and the device-credential fallback must be present: a
        // non-empty cancel label with the fallback allowed fails the next check, and an empty
        // label without the fallback fails this one.
        if (TextUtils.isEmpty(negativeText) && !deviceCredentialAllowed) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        if (!TextUtils.isEmpty(negativeText) && deviceCredentialAllowed) {
            throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
        }
        promptInfo = BiometricPrompt.PromptInfo(title, negativeText)
        runCatching {
            // A keystore read that throws deletes the stored entry and yields null, so a fresh key
            // is generated below; a missing key also returns null and leads to creation.
            val biometryKey: SecretKey? = try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                keyStore.getKey(BIOMETRY_KEY_ALIAS, null) as SecretKey?
            } catch (e: Exception) {
                deleteBiometryKey()
                null
            }
            val key = biometryKey ?: createBiometryKey()
            // If key creation also failed, no prompt is shown and nothing is reported.
            if (key != null) {
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                // Initialising the cipher is where a key invalidated by a new biometric enrollment
                // fails, which lands in onFailure.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                // Both casts require the subclass to be a PinCodeFragment; otherwise runCatching
                // catches the ClassCastException and the prompt never appears.
                val prompt = BiometricPrompt(this as PinCodeFragment, executor, BiometricAuthCallback(this as PinCodeFragment))
                prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
                getBiometryButton()?.isEnabled = false
            }
        }.onFailure {
            // Only an invalidated key gets a dialog; every other failure in the block is dropped.
            if (it is KeyPermanentlyInvalidatedException) {
                showDialog(
                    titleId = com.qualeto.core.R.string.biometry_key_invalidated_error_title,
                    messageId = com.qualeto.core.R.string.biometry_key_invalidated_error_message,
                    positiveButtonId = com.qualeto.core.R.string.ok
                )
            }
        }
    }

    /**
     * May return null, in which case the enabled-state updates are skipped.
     */
    abstract fun getBiometryButton(): AppCompatImageView?

    companion object {
        // The same alias ties creation, lookup and deletion to one keystore entry.
        private const val BIOMETRY_KEY_ALIAS = "HICE_BIOMETRY_KEY"
        fun createBiometryKey(): SecretKey? {
            return try {
                val builder = KeyGenParameterSpec.Builder(
                    BIOMETRY_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                builder.setUserAuthenticationRequired(true)
                // The setter exists only from API 24, so older devices build the key without
                // enrollment invalidation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) builder.setInvalidatedByBiometricEnrollment(
                    true
                )
                val keygenSpec = builder.build()
                val keyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                keyGenerator.init(keygenSpec)
                keyGenerator.generateKey()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun deleteBiometryKey() {
            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null, null) }
                keyStore.deleteEntry(BIOMETRY_KEY_ALIAS)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
