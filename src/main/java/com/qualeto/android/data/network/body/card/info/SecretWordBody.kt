/*
 * Request body with an optional secret question and its secret word, both nullable strings.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecretWordBody(
    @Json(name = "secret_question")
    val secretQuestion: String?,

    @Json(name = "secret_word")
    val secretWord: String?
)
