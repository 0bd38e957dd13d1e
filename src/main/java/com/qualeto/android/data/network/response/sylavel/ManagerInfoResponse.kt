/*
 * Describes the manager-info JSON payload as Moshi-annotated data classes and maps it to the
 * ManagerInfo domain object. transform rebuilds the nested manager as a Manager, converts each
 * proposed personal quality through PersonalQualityObject.transform and reduces each tip object to
 * its amount. The nested enum lists the JSON strings accepted for a quality type, and the domain
 * type is found by matching constant names.
 */
package com.qualeto.android.data.network.response.sylavel

import app.advisor.Manager
import app.advisor.ManagerInfo
import app.advisor.QualityObject
import com.qualeto.android.domain.entity.sylavel.QualityType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(
    generateAdapter = true
)
public data class ManagerInfoResponse(
    @Json(name = "manager")
    public val manager: ManagersResponse.ManagerResponse,
    @Json(name = "proposed_personal_qualities")
    public val personalQualities: List<PersonalQualityObject>,
    @Json(name = "can_send_tips")
    public val canSendTips: Boolean,
    @Json(name = "proposed_tips_amount")
    public val proposedTipsAmount: List<TipObject>,
    @Json(name = "default_tips_amount")
    public val defaultTipsAmount: Double,
) : Transformer<ManagerInfo> {
  /**
   * Builds the domain object from already parsed fields, so every non-null property is present by
   * the time this runs.
   */
  public override fun transform(): ManagerInfo {
    val transformedManager = manager.run {
      // Arguments are positional and must follow the Manager constructor's order. The fifth is
      // false for every manager built from this response.
      Manager(
          id,
          name,
          description,
          image,
          false,
      )
    }

    // map keeps the length and order of each list, so qualities and tip amounts reach the domain
    // object in server order, and an empty list stays empty.
    return ManagerInfo(
        manager = transformedManager,
        personalQualities = personalQualities.map { wrapper ->
          return@map wrapper.transform()
        },
        canSendTips = canSendTips,
        proposedTipsAmount = proposedTipsAmount.map { wrapper ->
          return@map wrapper.amount
        },
        defaultTipsAmount = defaultTipsAmount,
    )
  }

  @JsonClass(
      generateAdapter = true
  )
  /**
   * transform reads only the amount of each tip.
   */
  public data class TipObject(
      @Json(name = "amount")
      public val amount: Double,
  )

  @JsonClass(
      generateAdapter = true
  )
  public data class PersonalQualityObject(
      @Json(name = "name")
      public val name: String,
      @Json(name = "type")
      public val type: PersonalQualityTypeResponse,
      @Json(name = "icon_unselected")
      public val iconUnselected: String,
      @Json(name = "icon_selected")
      public val iconSelected: String,
      @Json(name = "icon_animation")
      public val iconAnimation: String,
  ) : Transformer<QualityObject> {
    /**
     * The name and icons are copied unchanged, and every result starts unselected. If QualityType
     * has no constant with the same name as type, first throws NoSuchElementException.
     */
    public override fun transform(): QualityObject {
      // Domain quality type with the same constant name as the response type
      val qualityType = QualityType.values().first { it.name == type.name }
      return QualityObject(
          name = name,
          type = qualityType,
          iconUnselected = iconUnselected,
          iconSelected = iconSelected,
          iconAnimation = iconAnimation,
          isSelected = false,
      )
    }
  }

  @JsonClass(
      generateAdapter = true
  )
  public data class PersonalQualityTypeObject(
      @Json(name = "type")
      public val type: PersonalQualityTypeResponse,
  )

  public enum class PersonalQualityTypeResponse {
    @Json(name = "politeness")
    POLITENESS,
    @Json(name = "fast_answer")
    FAST_ANSWER,
    @Json(name = "caring_attitude")
    CARING_ATTITUDE,
    @Json(name = "competent_answer")
    COMPETENT_ANSWER,
    @Json(name = "easy_talk")
    EASY_TALK,
    @Json(name = "literacy")
    LITERACY,
  }
}
