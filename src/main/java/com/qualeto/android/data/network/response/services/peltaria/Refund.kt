/*
 * Maps a network refund record, read from JSON by a Moshi adapter, into the domain refund entity;
 * transform() copies the optional amount, creation time and identifier as they are, without
 * checking or converting them.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.common.Amount
import app.model3.Refund as RefundEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Currency2 as Currency
import transform.Transformer

/**
 * Рефанд
 */
@JsonClass(generateAdapter = true)
data class Refund(
    /**
     * Сумма
     */
    @Json(name = "amount")
    val amount: AmountResponse?,

    /**
     * Дата и время создания
     */
    @Json(name = "created_at")
    val createdAt: String?,

    /**
     * Идентификатор
     */
    @Json(name = "id")
    val id: String?,
): Transformer<RefundEntity> {
    override fun transform(): RefundEntity {
        return RefundEntity(
            Amount(
                amount?.currency?.let {
                    // A Currency is built only when both amount and its currency are non-null;
                    // otherwise Amount gets a null currency, and a null amount also gives a null
                    // value.
                    Currency(
                        it.code,
                        it.symbol,
                        it.name,
                    )
                },
                amount?.value,
            ),
            this.createdAt,
            this.id,
        )
    }
}
