/*
 * Describes the JSON body for a service evaluation screen and turns it into the app's
 * ServiceEvaluationInfo and QualityObject models. Moshi fills the outer class and its nested
 * ServiceQualityObject, reading ServiceQualityTypeResponse from lowercase strings. transform()
 * then maps each level down to the domain types.
 */
package com.qualeto.android.data.network.response.service

import app.advisor.QualityObject
import app.model.service.ServiceEvaluationInfo
import com.qualeto.android.data.network.response.sylavel.ManagerInfoResponse
import com.qualeto.android.domain.entity.sylavel.QualityType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Each Json name here matches a key in ServiceEvaluationInfoResponseJsonAdapter's options. That
 * adapter reads the fields by those keys, so a renamed key must change in both places.
 */
@JsonClass(generateAdapter = true)
data class ServiceEvaluationInfoResponse(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "image") val image: String,
    @Json(name = "proposed_personal_qualities") val proposedPersonalQualities: List<ServiceQualityObject>,
    @Json(name = "can_send_tips") val canSendTips: Boolean,
    @Json(name = "proposed_tips_amount") val proposedTipsAmount: List<ManagerInfoResponse.TipObject>,
    @Json(name = "default_tips_amount") val defaultTipsAmount: Double
) : Transformer<ServiceEvaluationInfo> {
    /**
     * Copies the plain fields as they are and converts every proposed quality through its own
     * transform(). Only the amount of each tip object is kept, so proposedTipsAmount becomes a
     * list of amounts in the same order.
     */
    override fun transform() = ServiceEvaluationInfo(
        name = name,
        description = description,
        image = image,
        personalQualities = proposedPersonalQualities.map { it.transform() },
        canSendTips = canSendTips,
        proposedTipsAmount = proposedTipsAmount.map { it.amount },
        defaultTipsAmount = defaultTipsAmount
    )

    @JsonClass(generateAdapter = true)
    data class ServiceQualityObject(
        @Json(name = "name") val name: String,
        @Json(name = "type") val type: ServiceQualityTypeResponse,
        @Json(name = "icon_unselected") val iconUnselected: String,
        @Json(name = "icon_selected") val iconSelected: String,
        @Json(name = "icon_animation") val iconAnimation: String
    ) : Transformer<QualityObject> {
        // Maps the response enum onto QualityType by constant name, so SAFETY matches a
        // QualityType named SAFETY. first throws NoSuchElementException when no such constant
        // exists. Every mapped quality starts with isSelected false.
        override fun transform() = QualityObject(
            name = name,
            type = QualityType.values().first { it.name == type.name },
            iconUnselected = iconUnselected,
            iconSelected = iconSelected,
            iconAnimation = iconAnimation,
            isSelected = false
        )
    }

    /**
     * Holds only a quality type; its adapter accepts an object with a single "type" key.
     */
    @JsonClass(generateAdapter = true)
    data class ServiceQualityTypeObject(
        @Json(name = "type") val type: ServiceQualityTypeResponse
    )

    enum class ServiceQualityTypeResponse {
        /**
         * Moshi's enum adapter matches these Json names, so the string "safety" reads as SAFETY
         * and a string not listed here fails with JsonDataException.
         */
        @Json(name = "safety") SAFETY,
        @Json(name = "everything_is_free") EVERYTHING_IS_FREE,
        @Json(name = "services") SERVICES,
        @Json(name = "support") SUPPORT,
        @Json(name = "two_banks_in_one") TWO_BANKS_IN_ONE
    }
}
