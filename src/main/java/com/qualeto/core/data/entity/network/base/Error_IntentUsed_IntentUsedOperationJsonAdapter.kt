/*
 * Parses and writes Error.IntentUsed.IntentUsedOperation, which stores a single OperationResponse
 * under "paymentDetails" and a list of them under "paymentsDetails". The JSON keys map to the
 * Kotlin parameters response and responses. fromJson clears one mask bit for each key it sees. If
 * both keys were present, it calls the constructor directly. Otherwise it uses the cached
 * defaults-aware constructor, so each missing parameter takes its declared default.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class Error_IntentUsed_IntentUsedOperationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.IntentUsed.IntentUsedOperation>() {
  /**
   * The two names differ by one letter; index 0 feeds response and index 1 feeds responses.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentDetails", "paymentsDetails")

  /**
   * This one adapter handles the single response in both directions, and its result may still be
   * null.
   */
  private val paymentDetailsAdapter: JsonAdapter<OperationResponse> =
      moshi.adapter<OperationResponse>(OperationResponse::class.java, emptySet(), "paymentDetails")

  /**
   * Resolves a List<OperationResponse> adapter from a parameterized type built at construction.
   */
  private val paymentsDetailsAdapter: JsonAdapter<List<OperationResponse>?> =
      moshi.adapter<List<OperationResponse>?>(Types.newParameterizedType(List::class.java,
      OperationResponse::class.java), emptySet(), "paymentsDetails")

  @Volatile
  private var constructorRef: Constructor<Error.IntentUsed.IntentUsedOperation>? = null

  public override fun fromJson(reader: JsonReader): Error.IntentUsed.IntentUsedOperation {
    // Locals are named after the constructor parameters, not after the JSON keys.
    var response: OperationResponse? = null
    var responses: List<OperationResponse>? = null
    // Bit 0 tracks paymentDetails and bit 1 tracks paymentsDetails; a set bit means use the
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // $mask: Clear bit 0
          // inv: Invert all bits
          response = paymentDetailsAdapter.fromJson(reader)
          // -1 and not 1 gives -2, recording that paymentDetails was read, even if its value was
          // null.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // $mask: Clear bit 1
          // inv: Invert all bits
          responses = paymentsDetailsAdapter.fromJson(reader)
          // Clearing bit 1 as well takes the mask from -2 to -4.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both bits are cleared. Example: only paymentDetails present leaves -2, so the
    // reflective path applies the default for responses.
    if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      return Error.IntentUsed.IntentUsedOperation(
        response = response,
        responses = responses,
      )
    }
    // The lookup signature is the parameter types, then the Int mask, then the marker type.
    val localConstructor: Constructor<Error.IntentUsed.IntentUsedOperation> = this.constructorRef
        ?: Error.IntentUsed.IntentUsedOperation::class.java.getDeclaredConstructor(OperationResponse::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    // Bits still set in mask0 make the constructor ignore the passed value for that slot and use
    // the default instead.
    return localConstructor.newInstance(response,
        responses,
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value: Error.IntentUsed.IntentUsedOperation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentDetails")
    // The Kotlin property response goes out under the JSON key paymentDetails, so reading this
    // output back restores it.
    paymentDetailsAdapter.toJson(writer, value.response)
    writer.name("paymentsDetails")
    paymentsDetailsAdapter.toJson(writer, value.responses)
    writer.endObject()
  }

  /**
   * 58 is 21 for the prefix, 36 for the nested type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("Error.IntentUsed.IntentUsedOperation").append(')')
      }
}
