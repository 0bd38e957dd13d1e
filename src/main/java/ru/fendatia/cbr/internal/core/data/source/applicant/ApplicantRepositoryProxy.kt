/*
 * Declares three suspend operations on the current applicant or action. Callers invoke them
 * without passing any id.
 */
package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.data.source.applicant.remote.AllowChecksRequest

interface ApplicantRepositoryProxy {
    suspend fun setPending(): Boolean
    suspend fun setAllowChecks(data: AllowChecksRequest)
    suspend fun setApplicantLanguage(language: String)
}
