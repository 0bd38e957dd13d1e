/*
 * Holds the reply to a counterparty check and turns it into a pair of a domain result code and a
 * plain worry flag.
 */
package com.qualeto.android.data.network.response.counterparty

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Ответ на запрос информации о контрагенте
 *
 * @property resultCode код результата
 * @property shouldWorry повод для беспокойства
 */
@JsonClass(generateAdapter = true)
public class CounterpartyCheckResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "should_worry") val shouldWorry: Boolean?
) : Transformer<Pair<com.qualeto.android.domain.entity.receiver.ResultCode, Boolean>> {
    override fun transform(): Pair<com.qualeto.android.domain.entity.receiver.ResultCode, Boolean> {
        // The code is matched by constant name across the two ResultCode enums. first throws
        // NoSuchElementException when the domain enum has no constant of that name.
        val code = com.qualeto.android.domain.entity.receiver.ResultCode.values()
            .first { it.name == resultCode.name }
        // A null or absent should_worry becomes false.
        return Pair(code, shouldWorry == true)
    }
}
