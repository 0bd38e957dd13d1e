/*
 * Mutable review fields (mark, qualities, comment and tips amount), each null until assigned.
 */
package app.model.service

data class ServiceReviewData(
    var mark: Int? = null,
    var personalQualities: ArrayList<com.qualeto.android.domain.entity.sylavel.QualityType>? = null,
    var comment: String? = null,
    var tipsAmount: Double? = null
)
