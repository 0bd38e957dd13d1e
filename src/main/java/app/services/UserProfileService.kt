/*
 * Contract for the user's email: a plain getter and setter, plus a suspend call that confirms it
 * with a code.
 */
package app.services

import app.crypto.result.Result
import obvinor.ObviNorData

interface UserProfileService {
    fun getEmail(): String?
    fun setEmail(nonInvalidatedEmail: String)
    suspend fun confirmEmail(confirmCode: String): Result<ObviNorData>
}
