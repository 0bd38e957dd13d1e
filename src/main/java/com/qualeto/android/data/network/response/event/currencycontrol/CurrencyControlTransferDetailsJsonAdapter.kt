/*
 * Reads and writes CurrencyControlTransferDetails as a JSON object with twelve keys. Every
 * property is nullable, so fromJson needs no presence mask. A missing key and an explicit JSON
 * null both leave the local at null, and the primary constructor is called directly. Three
 * adapters, one per value type, serve all twelve properties. toJson emits the keys in the same
 * order as options.
 */
package com.qualeto.android.data.network.response.event.currencycontrol

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CurrencyControlTransferDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyControlTransferDetails>() {
   
   
   /**
    * Index order matches the when branches 0 to 11. Adding a key needs both an entry here and a
    * branch with the same index.
    */
   val options: JsonReader.Options = JsonReader.Options.of("amount", "comment", "currency", "currency_sign", "document_id", "is_sale_mandatory", "issue_id", "mandatory_sale_amount", "payer", "purpose", "remain_amount", "icon")
   /**
    * Shared by amount, mandatorySaleAmount and remainAmount.
    */
   val nullableDoubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(Double::class.javaObjectType, emptySet<Annotation>(), "amount")
   /**
    * Shared by all eight String properties, from comment through icon.
    */
   val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "comment")
   val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "isSaleMandatory")
   
   override fun fromJson(reader: JsonReader): CurrencyControlTransferDetails { 
      reader.beginObject()
      var amount: kotlin.Double? = null
      var comment: kotlin.String? = null
      var currency: kotlin.String? = null
      var currencySign: kotlin.String? = null
      var documentId: kotlin.String? = null
      var isSaleMandatory: kotlin.Boolean? = null
      var issueId: kotlin.String? = null
      var mandatorySaleAmount: kotlin.Double? = null
      var payer: kotlin.String? = null
      var purpose: kotlin.String? = null
      var remainAmount: kotlin.Double? = null
      var icon: kotlin.String? = null
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Unknown keys are skipped together with their full value, so extra fields in a
               // response do not break parsing.
               reader.skipName()
               reader.skipValue()
               
            }
            // If a key repeats, the last value read wins.
            0 -> amount = nullableDoubleAdapter.fromJson(reader)
            1 -> comment = nullableStringAdapter.fromJson(reader)
            2 -> currency = nullableStringAdapter.fromJson(reader)
            3 -> currencySign = nullableStringAdapter.fromJson(reader)
            4 -> documentId = nullableStringAdapter.fromJson(reader)
            5 -> isSaleMandatory = nullableBooleanAdapter.fromJson(reader)
            6 -> issueId = nullableStringAdapter.fromJson(reader)
            7 -> mandatorySaleAmount = nullableDoubleAdapter.fromJson(reader)
            8 -> payer = nullableStringAdapter.fromJson(reader)
            9 -> purpose = nullableStringAdapter.fromJson(reader)
            10 -> remainAmount = nullableDoubleAdapter.fromJson(reader)
            11 -> icon = nullableStringAdapter.fromJson(reader)
         }
         
      }
      reader.endObject() 
      // Named arguments tie each local to its property, so this call keeps working if the
      // constructor's parameters are reordered.
      return CurrencyControlTransferDetails(
         amount = amount,
         comment = comment,
         currency = currency,
         currencySign = currencySign,
         documentId = documentId,
         isSaleMandatory = isSaleMandatory,
         issueId = issueId,
         mandatorySaleAmount = mandatorySaleAmount,
         payer = payer,
         purpose = purpose,
         remainAmount = remainAmount,
         icon = icon
      )
   }
   
   override fun toJson(writer: JsonWriter, value_: CurrencyControlTransferDetails?) { 
      if (value_ == null) {
         // A null value is rejected here. Nullable writes need the nullSafe wrapper, which handles
         // null before this method runs.
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
      }
      // Every property is written, null ones included. Whether a null pair actually appears in the
      // output depends on the writer's serializeNulls setting.
      writer.beginObject() 
      writer.name("amount") 
      nullableDoubleAdapter.toJson(writer, value_.amount) 
      writer.name("comment") 
      nullableStringAdapter.toJson(writer, value_.comment) 
      writer.name("currency") 
      nullableStringAdapter.toJson(writer, value_.currency) 
      writer.name("currency_sign") 
      nullableStringAdapter.toJson(writer, value_.currencySign) 
      writer.name("document_id") 
      nullableStringAdapter.toJson(writer, value_.documentId) 
      writer.name("is_sale_mandatory") 
      nullableBooleanAdapter.toJson(writer, value_.isSaleMandatory) 
      writer.name("issue_id") 
      nullableStringAdapter.toJson(writer, value_.issueId) 
      writer.name("mandatory_sale_amount") 
      nullableDoubleAdapter.toJson(writer, value_.mandatorySaleAmount) 
      writer.name("payer") 
      nullableStringAdapter.toJson(writer, value_.payer) 
      writer.name("purpose") 
      nullableStringAdapter.toJson(writer, value_.purpose) 
      writer.name("remain_amount") 
      nullableDoubleAdapter.toJson(writer, value_.remainAmount) 
      writer.name("icon") 
      nullableStringAdapter.toJson(writer, value_.icon) 
      writer.endObject() 
   }
   
   /**
    * 52 is the exact final length: 21 for the prefix, 30 for the class name and 1 for the closing
    * parenthesis.
    */
   override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(")
      append("CurrencyControlTransferDetails")
      append(')')
   }
   }
