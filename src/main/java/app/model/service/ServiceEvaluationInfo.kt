package app.model.service

/**
 * copy() shares both ArrayList instances with the original.
 */
data class ServiceEvaluationInfo(
    val name: String,
    val description: String,
    val image: String,
    val personalQualities: ArrayList<String>,
    val canSendTips: Boolean,
    val proposedTipsAmount: ArrayList<Double>,
    val defaultTipsAmount: Double
)
