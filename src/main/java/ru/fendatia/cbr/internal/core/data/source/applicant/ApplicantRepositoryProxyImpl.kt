/*
 * Picks the remote target from the dynamic data repository and forwards the call to the action or
 * applicant data source. An action id in the loaded state takes precedence over the applicant id.
 * When no state is loaded, setPending returns false and setAllowChecks returns without making a
 * call.
 */
package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.AppLog
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.AllowChecksRequest
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository

class ApplicantRepositoryProxyImpl(
    private val applicantDataSource: ApplicantDataSource,
    private val actionDataSource: ApplicantActionDataSource,
    private val dataRepository: DynamicDataRepository
) : ApplicantRepositoryProxy {

    override suspend fun setPending(): Boolean {
        if (!checkConfigLoaded()) {
            AppLog.log(TAG, "setPending: config NOT loaded")
            return false
        }
        // State is loaded again here, apart from checkConfigLoaded, so each call makes two
        // loadState requests.
        val actionId = acquireActionId()
        if (actionId != null) {
            return actionDataSource.checkAction(actionId)
        }
        val applicantId = acquireApplicantId() ?: run {
            AppLog.log(TAG, "setPending: missing entity id")
            return false
        }
        return applicantDataSource.checkApplicant(applicantId)
    }

    override suspend fun setAllowChecks(data: AllowChecksRequest) {
        if (!checkConfigLoaded()) {
            AppLog.log(TAG, "setAllowChecks: config NOT loaded")
            return
        }
        val actionId = acquireActionId()
        if (actionId != null) {
            actionDataSource.performAction(actionId, data)
        } else {
            // A loaded config with no action id means an applicant flow, which this operation
            // rejects. AllowCheckUseCase turns the exception into Result.failure.
            throw IllegalStateException("setAllowChecks: NOT supported for applicants")
        }
    }

    override suspend fun setApplicantLanguage(language: String) {
        // Does nothing when no applicant is loaded, even if an action id exists.
        val applicantId = acquireApplicantId() ?: return
        applicantDataSource.setLanguage(applicantId, language)
    }

    /**
     * Config counts as loaded whenever loadState returns non-null data.
     */
    private suspend fun checkConfigLoaded(): Boolean {
        val stateOpt = dataRepository.loadState().data
        return stateOpt != null
    }

    private suspend fun acquireActionId(): String? {
        val stateOpt = dataRepository.loadState().data
        return stateOpt?.actionStateId?.id

    }

    private suspend fun acquireApplicantId(): String? {
        val applicantOpt = dataRepository.loadApplicant().data
        return applicantOpt?.id
    }

    companion object {
        private const val TAG = "ApplicantRepositoryProxy"
    }
}
