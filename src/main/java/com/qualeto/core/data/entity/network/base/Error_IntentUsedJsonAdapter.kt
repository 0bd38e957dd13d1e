/*
 * Converts Error.IntentUsed, which holds nested payment details, a list of operation ids and a
 * status code. fromJson reads all three into locals and records in a bitmask whether "op_ids"
 * appeared. It then builds the object either with a plain constructor call or, when op_ids is
 * missing, by reflection through Kotlin's defaults-aware constructor so that opIds gets its
 * declared default. statusCode is applied after construction in both cases, and toJson writes all
 * three keys.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class Error_IntentUsedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.IntentUsed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_details", "op_ids",
      "status_code")

  /**
   * Delegates to the adapter Moshi resolves for the nested operation type, such as the one for
   * IntentUsedOperation.
   */
  private val paymentDetailsAdapter: JsonAdapter<Error.IntentUsed.IntentUsedOperation> =
      moshi.adapter<Error.IntentUsed.IntentUsedOperation>(Error.IntentUsed.IntentUsedOperation::class.java,
      emptySet(), "paymentDetails")

  /**
   * The list type is built with Types.newParameterizedType so Moshi can find an adapter for
   * List<String>.
   */
  private val opIdsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "opIds")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  @Volatile
  private var constructorRef: Constructor<Error.IntentUsed>? = null

  public override fun fromJson(reader: JsonReader): Error.IntentUsed {
    var paymentDetails: Error.IntentUsed.IntentUsedOperation? = null
    var opIds: List<String>? = null
    var statusCode: Int? = null
    // Every bit starts set, meaning use the default; a bit is cleared when its parameter is read
    // from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Not tracked in the mask, so a missing key simply passes null.
          paymentDetails = paymentDetailsAdapter.fromJson(reader)
        }
        1 -> {
          // Even an explicit JSON null clears the bit, so the constructor gets null instead of the
          // default.
          opIds = opIdsAdapter.fromJson(reader)
          // $mask: Clear bit 1
          // inv: Invert all bits
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Error.IntentUsed
    // -3 is -1 with bit 1 cleared, which means op_ids was present and every argument is known.
    // With op_ids absent, mask0 stays -1 and the reflective path runs.
    if (mask0 == -3) {
      // All parameters with defaults are set, invoke the constructor directly
      result = Error.IntentUsed(
        paymentDetails = paymentDetails,
        opIds = opIds,
      )
    } else {
      // The parameter types are the two constructor arguments, then the Int bitmask, then the
      // marker type, which together select the defaults-aware constructor.
      val localConstructor: Constructor<Error.IntentUsed> = this.constructorRef ?: Error.IntentUsed::class.java.getDeclaredConstructor(Error.IntentUsed.IntentUsedOperation::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker slot; set bits in mask0 make the constructor use the
      // declared defaults.
      result = localConstructor.newInstance(paymentDetails,
          opIds,
          mask0,
          null)
    }
    // statusCode is outside the constructor, so it is assigned here, and only when the key was
    // read.
    result.statusCode = statusCode ?: result.statusCode
    return result
  }

  public override fun toJson(writer: JsonWriter, value: Error.IntentUsed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_details")
    paymentDetailsAdapter.toJson(writer, value.paymentDetails)
    writer.name("op_ids")
    opIdsAdapter.toJson(writer, value.opIds)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 38 is 21 for the prefix, 16 for "Error.IntentUsed" and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Error.IntentUsed").append(')') }
}
