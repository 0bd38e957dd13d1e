// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the host app's hook that gives the SDK a fresh access token (app/di/SessionTokenHandler).
package ru.fendatia.cbr.core.data.listener

interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}
