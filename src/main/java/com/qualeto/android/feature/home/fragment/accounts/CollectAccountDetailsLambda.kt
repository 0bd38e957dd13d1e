/*
 * Follows the organization flow for the presenter's organizationType and stores each emission on
 * the main thread. The status is shown only when the organization has a status other than CREATED.
 */
package com.qualeto.android.feature.home.fragment.accounts

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.OrganizationDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun AccountPresenter.collectAccountDetailsLambda(scope: CoroutineScope) {
    // launch returns at once, so the caller is not held while the flow keeps emitting.
    scope.launch {
        bankAccountRepository.getOrganizationFlow(organizationType).collect { organization ->
            AppUtils.withMainContext {
                organizationInfo = organization

                (viewState as? AccountView)?.run {
                    // A null organization, details or status counts as no details.
                    val hasOrganizationDetails = organization?.details?.status != null &&
                            organization?.details?.status != OrganizationDetails.Status.CREATED

                    setStatusVisible(visible = hasOrganizationDetails)
                }
            }
        }
    }

}
