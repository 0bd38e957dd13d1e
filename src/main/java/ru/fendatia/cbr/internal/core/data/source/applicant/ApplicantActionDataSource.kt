/*
 * Declares the calls the repository proxy makes when the loaded state holds an action id: perform
 * an action and check it.
 */
package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.data.source.applicant.remote.AllowChecksRequest

interface ApplicantActionDataSource {
    suspend fun performAction(actionId: String,data: AllowChecksRequest)
    suspend fun checkAction(actionId: String): Boolean
}
