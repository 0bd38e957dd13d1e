/*
 * Pairs an integration code with its status; only the status can be reassigned after construction.
 */
package account.integration

import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.IntegrationStatus

class IntegrationEntry(
    val code: IntegrationCode?,
    var status: IntegrationStatus?
)
