/*
 * Converts Error.PaymentDeclined to and from JSON with payments_details, payment_details and
 * status_code. The two details fields are nullable constructor parameters, and fromJson notes in a
 * bit mask which of them appeared. It then uses the plain constructor, or, if one is missing, a
 * reflective one that applies Kotlin defaults. statusCode is set on the result afterwards, and
 * toJson writes all three keys.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class Error_PaymentDeclinedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.PaymentDeclined>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("payments_details", "payment_details", "status_code")

  private val paymentsDetailsAdapter: JsonAdapter<List<OperationResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OperationResponse::class.java),
      emptySet(), "paymentsDetails")

  private val paymentDetailsAdapter: JsonAdapter<OperationResponse> =
      moshi.adapter(OperationResponse::class.java, emptySet(), "paymentDetails")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  @Volatile
  private var constructorRef: Constructor<Error.PaymentDeclined>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.PaymentDeclined").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.PaymentDeclined {
    var paymentsDetails: List<OperationResponse>? = null
    var paymentDetails: OperationResponse? = null
    var statusCode: Int? = null
    // All bits start set. Bit 0 is cleared when payments_details is read and bit 1 when
    // payment_details is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike status_code, a JSON null is accepted here and passed on as null.
          paymentsDetails = paymentsDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          paymentDetails = paymentDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 (0xfffffffc) means both bits are cleared, so both keys were present and the ordinary
    // constructor can be used. With only payments_details present, mask0 is -2: bit 1 stays set,
    // and the defaults constructor fills in paymentDetails.
    val localInstance: Error.PaymentDeclined = if (mask0 == 0xfffffffc.toInt()) {
      Error.PaymentDeclined(
          paymentsDetails = paymentsDetails,
          paymentDetails = paymentDetails,
      )
    } else {
      // Some properties are missing, so the synthetic defaults constructor fills them in.
      val localConstructor: Constructor<Error.PaymentDeclined> = this.constructorRef
          ?: Error.PaymentDeclined::class.java.getDeclaredConstructor(
          List::class.java,
          OperationResponse::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Set bits in mask0 mark the parameters that the constructor replaces with their defaults,
      // and the final null fills the DefaultConstructorMarker parameter.
      localConstructor.newInstance(
          paymentsDetails,
          paymentDetails,
          mask0,
          null
      )
    }
    return localInstance.apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.PaymentDeclined?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payments_details")
    paymentsDetailsAdapter.toJson(writer, value.paymentsDetails)
    writer.name("payment_details")
    paymentDetailsAdapter.toJson(writer, value.paymentDetails)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
