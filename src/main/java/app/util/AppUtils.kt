package app.util

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.qualeto.core.model.module.scope.HiceScope
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object AppUtils {

    /**
     * A missing path is a no-op.
     */
    fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    fun isValid(phoneUtil: PhoneNumberUtil, phoneNumber: PhoneNumber): Boolean {
        // Numbers with country code 7 whose national number starts with "800" are always rejected.
        // Any other number is left to phoneUtil.
        return if (phoneNumber.countryCode == 7 &&
            phoneNumber.nationalNumber.toString().startsWith("800")
        ) {
            false
        } else {
            phoneUtil.isValidNumber(phoneNumber)
        }
    }

    /**
     * Returns the session scope if it is already registered. Otherwise it adds the scope
     * definition if missing, builds the scope linked to the root scope, and registers it.
     */
    fun <T : Any> getOrCreateScope(component: T): Scope {
        // Fragments are not Koin components; they reach the same global Koin.
        val koin = if (component is KoinComponent) component.getKoin() else GlobalContext.get()
        val coroutinesScope = HiceScope.SESSION
        val session = coroutinesScope.scopeId
        val qualifier = named(coroutinesScope.scopeName)
        // Koin's getOrCreateScope does the steps above: it returns the registered scope, or adds
        // the scope definition, builds the scope linked to the root scope and stores it under the
        // session id.
        return koin.getOrCreateScope(session, qualifier)
    }

    /**
     * Tries regions in supportedRegions order, keeping those whose country calling code
     * prefixes the raw string. Returns the first parse that doesn't throw, or null when none
     * succeed.
     */
    fun parsePhoneNumber(phoneUtil: PhoneNumberUtil, rawPhoneNumber: String): PhoneNumber? {
        val allRegions = phoneUtil.supportedRegions

        for (region in allRegions) {
            val prefix = phoneUtil.getCountryCodeForRegion(region).toString()
            if (prefix != null && rawPhoneNumber.startsWith(prefix)) {
                val country = runCatching { phoneUtil.parse(rawPhoneNumber, region) }

                if (country.isSuccess) {
                    return country.getOrNull()
                }
            }
        }
        return null
    }
    /**
     * Runs block on Dispatchers.Main and resumes the caller in its own context afterwards.
     */
    suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T {
        return withContext(Dispatchers.Main, block = block)
    }

}
