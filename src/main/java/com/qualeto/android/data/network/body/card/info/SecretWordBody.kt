package com.qualeto.android.data.network.body.card.info

import mm.g_2
import mm.i_2

/**
 * Both fields are nullable, so either key may be missing without a parse error.
 */
@i_2(generateAdapter = true)
data class SecretWordBody(
    @g_2(name = "secret_question")
    val secretQuestion: String?,

    @g_2(name = "secret_word")
    val secretWord: String?
)
