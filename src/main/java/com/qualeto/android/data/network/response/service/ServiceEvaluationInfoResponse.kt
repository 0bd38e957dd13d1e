package com.qualeto.android.data.network.response.service

import app.advisor.QualityObject
import app.model.service.ServiceEvaluationInfo
import com.qualeto.android.data.network.response.sylavel.ManagerInfoResponse
import com.qualeto.android.domain.entity.sylavel.QualityType
import mm.g_2
import mm.i_2
import transform.Transformer

/**
 * Each g_2 name here matches a key in ServiceEvaluationInfoResponseJsonAdapter's options. That
 * adapter reads the fields by those keys, so a renamed key must change in both places.
 */
@i_2(generateAdapter = true)
data class ServiceEvaluationInfoResponse(
    @g_2(name = "name") val name: String,
    @g_2(name = "description") val description: String,
    @g_2(name = "image") val image: String,
    @g_2(name = "proposed_personal_qualities") val proposedPersonalQualities: List<ServiceQualityObject>,
    @g_2(name = "can_send_tips") val canSendTips: Boolean,
    @g_2(name = "proposed_tips_amount") val proposedTipsAmount: List<ManagerInfoResponse.TipObject>,
    @g_2(name = "default_tips_amount") val defaultTipsAmount: Double
) : Transformer<ServiceEvaluationInfo> {
    override fun transform() = ServiceEvaluationInfo(
        name = name,
        description = description,
        image = image,
        proposedPersonalQualities = proposedPersonalQualities.map { it.transform() },
        canSendTips = canSendTips,
        proposedTipsAmount = proposedTipsAmount.map { it.amount },
        defaultTipsAmount = defaultTipsAmount
    )

    @i_2(generateAdapter = true)
    data class ServiceQualityObject(
        @g_2(name = "name") val name: String,
        @g_2(name = "type") val type: ServiceQualityTypeResponse,
        @g_2(name = "icon_unselected") val iconUnselected: String,
        @g_2(name = "icon_selected") val iconSelected: String,
        @g_2(name = "icon_animation") val iconAnimation: String
    ) : Transformer<QualityObject> {
        override fun transform() = QualityObject(
            name = name,
            type = QualityType.values().first { it.name == type.name },
            iconUnselected = iconUnselected,
            iconSelected = iconSelected,
            iconAnimation = iconAnimation,
            isSelected = false
        )
    }

    @i_2(generateAdapter = true)
    data class ServiceQualityTypeObject(
        @g_2(name = "type") val type: ServiceQualityTypeResponse
    )

    enum class ServiceQualityTypeResponse {
        @g_2(name = "safety") SAFETY,
        @g_2(name = "everything_is_free") EVERYTHING_IS_FREE,
        @g_2(name = "services") SERVICES,
        @g_2(name = "support") SUPPORT,
        @g_2(name = "two_banks_in_one") TWO_BANKS_IN_ONE
    }
}
