/*
 * Holds the status values that the header text depends on. Every field defaults to null, and data
 * class equality over all five decides header rebinding.
 */
package ui.adapter.opening

import com.qualeto.android.domain.entity.ors.OpeningDetails

internal data class StepsHeader(
    val status: OpeningDetails.Company.Status? = null,
    val meetingStatus: OpeningDetails.Meeting.Status? = null,
    val isCardAccountExist: Boolean? = null,
    val reject: OpeningDetails.Reject? = null,
    val flVerificationStatus: OpeningDetails.FlVerificationStatus? = null
)
