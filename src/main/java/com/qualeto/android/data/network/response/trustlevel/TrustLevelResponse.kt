/*
 * Describes a trust-level reply: a result code plus a data block holding a main score section, its
 * description text and a list of question-and-answer entries. Each nested type implements
 * Transformer. transform on the outer type delegates to data, which calls down into main and into
 * each answer to build TrustLevelData. The result code is read but is not carried into
 * TrustLevelData.
 */
package com.qualeto.android.data.network.response.trustlevel

import com.qualeto.android.data.network.response.common.TextResponse
import com.qualeto.android.domain.entity.common.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import trustlevel.TrustLevelData
import java.util.Date

@JsonClass(generateAdapter = true)
data class TrustLevelResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "data")
    val data: TrustLevelResponseData
) : Transformer<TrustLevelData> {

    @JsonClass(generateAdapter = true)
    data class TrustLevelResponseData(
        @Json(name = "main")
        val main: TrustLevelResponse.TrustLevelMain,
        @Json(name = "main_description")
        val mainDescription: String,
        @Json(name = "description")
        val description: List<Description>
    ) : Transformer<TrustLevelData> {
        /**
         * Builds each TrustLevelData.Description inline from question and answer.transform(), the
         * same arguments Description.transform uses; an empty description list yields an empty
         * list.
         */
        override fun transform(): TrustLevelData = TrustLevelData(
            main.transform(),
            mainDescription,
            description.map { description ->
                TrustLevelData.Description(
                    description.question,
                    description.answer.transform()
                )
            }
        )
    }

    @JsonClass(generateAdapter = true)
    data class TrustLevelMain(
        @Json(name = "coefficient")
        val coefficient: Int?,
        @Json(name = "title")
        val title: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "updated_at")
        val updatedAt: Date?,
        @Json(name = "minimum_medium")
        val minimumMedium: Int?,
        @Json(name = "minimum_high")
        val minimumHigh: Int?
    ) : Transformer<TrustLevelData.TrustLevelMain> {
        /**
         * Copies every field across in constructor order; the nullable numbers and the date stay
         * null when the JSON left them out or set them to null.
         */
        override fun transform(): TrustLevelData.TrustLevelMain = TrustLevelData.TrustLevelMain(
            coefficient,
            title,
            description,
            updatedAt,
            minimumMedium,
            minimumHigh,
        )
    }

    @JsonClass(generateAdapter = true)
    data class Description(
        @Json(name = "question")
        val question: String,
        @Json(name = "answer")
        val answer: Answer
    ) : Transformer<TrustLevelData.Description> {
        override fun transform(): TrustLevelData.Description = TrustLevelData.Description(
            question,
            answer.transform()
        )
    }

    @JsonClass(generateAdapter = true)
    data class Answer(
        @Json(name = "text")
        val text: List<TextResponse>
    ) : Transformer<List<Text>> {
        /**
         * Converts each TextResponse in order, so an empty text list gives an empty List<Text>.
         */
        override fun transform(): List<Text> = text.map { it.transform() }
    }

    override fun transform(): TrustLevelData = data.transform()
}
