package com.qualeto.android.domain.entity.payment

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.c2b.Qr

sealed class ParseBarcode(type: ContentType) {

    /**
     * Результат проверки штрихкода.
     */
    data class Requisites(val content: RequisitesContent?) : ParseBarcode(ContentType.REQUISITES) {

        /**
         * Every field is nullable, so callers must handle a missing resultCode, barcodeId or
         * payment.
         */
        data class RequisitesContent(
            /**
             * Код результата проверки.
             */
            val resultCode: ResultCode?,
            /**
             * id штрих кода, следует передать при подтверждении для проведения операции
             */
            val barcodeId: String?,
            /**
             * Платеж соответсвующий данному штрих коду
             */
            val payment: Operation?,
        )
    }

    data class Sbp(val content: SbpContent?) : ParseBarcode(ContentType.REQUISITES) {

        /**
         * Both fields are nullable, so callers must handle a missing resultCode or qr.
         */
        data class SbpContent(
            /**
             * Код результата проверки.
             */
            val resultCode: ResultCode?,
            /**
             * СБП QR
             */
            val qr: Qr?,
        )
    }

    /**
     * Shared by Requisites and Sbp content, and in both the field holding it may be null.
     */
    enum class ResultCode {
        /**
         * Успешная проверка
         */
        SUCCESS,

        /**
         * Клиент уже добавил мерчанта в шаблоны или автоплатежи
         */
        ALREADY_BOUND,

        /**
         * Невалидный код: не передал обязательные props
         */
        MISSING_PROPS,
    }
}
