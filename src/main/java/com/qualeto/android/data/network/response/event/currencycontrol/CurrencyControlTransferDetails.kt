/*
 * Holds one transfer's details as read from JSON, with every field nullable. The @Json names are
 * the keys the generated adapter reads and writes. transform copies the twelve values into the
 * domain TransferDetails without changing them.
 */
package com.qualeto.android.data.network.response.event.currencycontrol

import com.qualeto.android.domain.entity.event.Event
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

 /**
 * Детали трансфера с вовлечением контролей
 *
 * @param icon Иконка трансфера
 */
@JsonClass(generateAdapter = true)
data class CurrencyControlTransferDetails(
   @Json(name = "amount") val amount: Double?,
   @Json(name = "comment") val comment: String?,
   @Json(name = "currency") val currency: String?,
   @Json(name = "currency_sign") val currencySign: String?,
   @Json(name = "document_id") val documentId: String?,
   @Json(name = "is_sale_mandatory") val isSaleMandatory: Boolean?,
   @Json(name = "issue_id") val issueId: String?,
   @Json(name = "mandatory_sale_amount") val mandatorySaleAmount: Double?,
   @Json(name = "payer") val payer: String?,
   @Json(name = "purpose") val purpose: String?,
   @Json(name = "remain_amount") val remainAmount: Double?,
   @Json(name = "icon") val icon: String?,
   
   ): Transformer<Event.CurrencyControlTransfer.TransferDetails> {
   /**
    * Arguments are positional, so their order must match the domain constructor exactly. Many
    * neighbours share the String or Double type, so reordering either side would swap values
    * without a compile error.
    */
   override fun transform(): Event.CurrencyControlTransfer.TransferDetails =
      Event.CurrencyControlTransfer.TransferDetails(
         amount,
         comment,
         currency,
         currencySign,
         documentId,
         isSaleMandatory,
         issueId,
         mandatorySaleAmount,
         payer,
         purpose,
         remainAmount,
         icon
      )
   }
