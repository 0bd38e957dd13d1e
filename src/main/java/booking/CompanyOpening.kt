/*
 * Pairs an optional company with optional opening details; neither property can be reassigned.
 */
package booking

import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.domain.entity.ors.OpeningDetails

class CompanyOpening(
    val company: Company?,
    openingDetails: OpeningDetails?
) {

    val openingDetails = openingDetails
}
