package app.util4

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.qualeto.core.model.module.scope.HiceScope
import di.component.KoinComponent
import di.error.DuplicateScopeException
import di.qualifier.KoinSettings
import di.scope.Scope2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.logger.Level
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
            phoneUtil.p(phoneNumber)
        }
    }

    /**
     * Returns the session scope if it is already registered. Otherwise it adds the scope
     * definition if missing, builds the scope linked to the root scope, and registers it.
     */
    fun getOrCreateScope(component: KoinComponent): Scope2 {
        val koin = component.getKoin()
        val coroutinesScope = HiceScope.SESSION
        val session = coroutinesScope.getScopeId()
        val qualifier = KoinSettings(coroutinesScope.getScopeName())
        val registry = koin.scopeRegistry
        val existing = registry.scopes[session]
        if (existing != null) {
            return existing
        }
        val owner = registry.koin
        owner.logger.isAt(Level.DEBUG)
        // Unknown scope definitions are registered on first use
        if (!registry.scopeDefinitions.contains(qualifier)) {
            owner.logger.isAt(Level.WARNING)
            registry.scopeDefinitions.add(qualifier)
        }
        if (registry.scopes.containsKey(session)) {
            throw DuplicateScopeException("Scope with id '$session' is already created")
        }
        val scope = Scope2(qualifier, session, false, owner)
        scope.linkedScopes.addAll(arrayOf(registry.rootScope))
        // Stored under the session id, so the next call returns it from the early check.
        registry.scopes[session] = scope
        return scope
    }

    /**
     * Tries regions in supportedRegions order, keeping those whose non-null j(region) value
     * prefixes the raw string. Returns the first parse that doesn't throw, or null when none
     * succeed.
     */
    fun parsePhoneNumber(phoneUtil: PhoneNumberUtil, rawPhoneNumber: String): PhoneNumber? {
        val allRegions = phoneUtil.supportedRegions

        for (region in allRegions) {
            val prefix = phoneUtil.j(region)
            if (prefix != null && rawPhoneNumber.startsWith(prefix)) {
                val country = runCatching { phoneUtil.u(rawPhoneNumber, region) }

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
