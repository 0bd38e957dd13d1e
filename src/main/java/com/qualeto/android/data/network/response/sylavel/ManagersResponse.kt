/*
 * Models the managers API payload for Moshi and maps it into domain types through Transformer.
 * Each nested response class converts itself. The top-level transform then assembles a pair of
 * manager groups and common questions, replaces absent lists with empty ones and stamps every
 * manager with the response-level review flag.
 */
package com.qualeto.android.data.network.response.sylavel

import app.advisor.AnswerObject
import app.advisor.Manager
import app.advisor.ManagerGroup
import app.advisor.Question
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ManagersResponse(
    @Json(name = "can_review_managers") val canReviewManagers: Boolean,
    @Json(name = "manager_groups") val managerGroups: List<ManagerGroupResponse>?,
    @Json(name = "common_questions") val commonQuestions: List<QuestionResponse>?
) : Transformer<Pair<List<ManagerGroup>, List<Question>>> {

    @JsonClass(generateAdapter = true)
    data class ManagerGroupResponse(
        @Json(name = "days") val days: String?,
        @Json(name = "time") val time: String?,
        @Json(name = "managers") val managers: List<ManagerResponse>?,
        @Json(name = "chat_enabled") val chatEnabled: Boolean,
        @Json(name = "phone") val phone: String?,
        @Json(name = "whatsapp_link") val whatsappPhone: String?,
        @Json(name = "telegram_link") val telegramLogin: String?
    ) : Transformer<ManagerGroup> {

        /**
         * A null managers list becomes an empty list, so ManagerGroup always receives a list.
         */
        override fun transform(): ManagerGroup = ManagerGroup(
            days = days,
            time = time,
            managers = managers?.map { it.transform() } ?: emptyList(),
            chatEnabled = chatEnabled,
            phone = phone,
            whatsappPhone = whatsappPhone,
            telegramLogin = telegramLogin
        )
    }

    @JsonClass(generateAdapter = true)
    data class ManagerResponse(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "description") val description: String,
        @Json(name = "image") val image: String
    ) : Transformer<Manager> {

        /**
         * canReviewManagers is fixed to false here. ManagersResponse.transform overwrites it for
         * each manager, so calling this method directly leaves the flag false.
         */
        override fun transform(): Manager = Manager(
            id = this.id,
            name = this.name,
            description = this.description,
            canReviewManagers = false,
            image = this.image
        )
    }

    @JsonClass(generateAdapter = true)
    data class QuestionResponse(
        @Json(name = "question") val question: String,
        @Json(name = "answer_base") val answerBase: String,
        @Json(name = "answer_bullet_points") val answerBulletPoints: List<AnswerObjectResponse>
    ) : Transformer<Question> {

        /**
         * answer_bullet_points is non-null, so each question maps every bullet point, and the
         * result is copied into an ArrayList before it is passed on.
         */
        override fun transform(): Question = Question(
            question = this.question,
            answerBase = this.answerBase,
            answerBulletPoints = ArrayList(this.answerBulletPoints.map { it.transform() })
        )
    }

    @JsonClass(generateAdapter = true)
    data class AnswerObjectResponse(
        @Json(name = "point_text") val pointText: String,
        @Json(name = "point_icon") val pointIcon: String
    ) : Transformer<AnswerObject> {

        override fun transform(): AnswerObject = AnswerObject(
            pointText = this.pointText,
            pointIcon = this.pointIcon
        )
    }

    /**
     * Returns groups first and questions second. A null manager_groups or common_questions yields
     * an empty list on that side of the pair.
     */
    override fun transform(): Pair<List<ManagerGroup>, List<Question>> {
        // Every manager inherits the response-level review flag.
        val groups: List<ManagerGroup> = managerGroups?.map { group ->
            val transformedGroup = group.transform()
            // copy keeps every other group field and swaps only the managers. For example,
            // canReviewManagers true with groups of 3 and 0 managers gives 3 managers flagged true
            // and an empty second group.
            transformedGroup.copy(
                managers = transformedGroup.managers.map {
                    it.copy(canReviewManagers = canReviewManagers)
                }
            )
        } ?: emptyList()

        val questions: List<Question> = commonQuestions?.map { it.transform() } ?: emptyList()

        return groups to questions
    }
}
