package app.model.service

import app.advisor.QualityObject

/**
 * copy() shares both list instances with the original.
 */
data class ServiceEvaluationInfo(
    val name: String,
    val description: String,
    val image: String,
    val personalQualities: List<QualityObject>,
    val canSendTips: Boolean,
    val proposedTipsAmount: List<Double>,
    val defaultTipsAmount: Double
)
