/*
 * Converts between JSON objects with snake_case keys and Error.Restrictions values for Moshi. The
 * constructor builds the nested adapters once, and both directions reuse them. fromJson reads keys
 * in any order and records in a bit mask which of the eleven constructor properties appeared. It
 * then builds the object with the plain constructor when all eleven appeared, or otherwise with
 * Kotlin's default-argument constructor, which it finds by reflection and caches in
 * constructorRef. status_code is not a constructor argument and is assigned on the built object
 * afterwards, and toJson writes all twelve keys in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_RestrictionsJsonAdapter(moshi: Moshi) : JsonAdapter<Error.Restrictions>() {
  /**
   * Order matters: selectName returns the index of the matched name, and the when-branches and
   * mask bits in fromJson are keyed to these positions, so inserting a name shifts every later
   * case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allowed_amount",
      "allowed_amount_for_taxes", "commission", "currency", "details", "title", "message",
      "actions", "is_insufficient_funds", "data", "review_allowed", "status_code")

  /**
   * One instance serves both allowed_amount and allowed_amount_for_taxes, just as
   * nullableStringAdapter serves currency, title and message.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "allowedAmount")

  private val nullableCommissionAdapter: JsonAdapter<Error.Restrictions.Commission?> =
      moshi.adapter(Error.Restrictions.Commission::class.java, emptySet(), "commission")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  private val nullableListOfCommissionResponseAdapter: JsonAdapter<List<CommissionResponse?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommissionResponse::class.java), emptySet(), "details")

  private val nullableListOfActionsAdapter: JsonAdapter<List<Error.Restrictions.Actions?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Error.Restrictions.Actions::class.java), emptySet(),
          "actions")

  /**
   * Shared by is_insufficient_funds and review_allowed.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInsufficientFunds")

  private val nullableValidationDataResponseAdapter:
      JsonAdapter<Error.ValidationError.ValidationDataResponse?> =
      moshi.adapter(Error.ValidationError.ValidationDataResponse::class.java, emptySet(), "data")

  /**
   * Typed as non-null Int, so fromJson treats a JSON null for status_code as an error instead of
   * storing null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  @Volatile
  private var constructorRef: Constructor<Error.Restrictions>? = null

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value. A key present with
   * JSON null still clears its bit, so the constructor receives null rather than that parameter's
   * default.
   */
  override fun fromJson(reader: JsonReader): Error.Restrictions {
    // Each bit cleared in the mask marks a constructor parameter read from the JSON.
    var mask0 = -1
    var allowedAmount: Double? = null
    var allowedAmountForTaxes: Double? = null
    var commission: Error.Restrictions.Commission? = null
    var currency: String? = null
    var details: List<CommissionResponse?>? = null
    var title: String? = null
    var message: String? = null
    var actions: List<Error.Restrictions.Actions?>? = null
    var isInsufficientFunds: Boolean? = null
    var data: Error.ValidationError.ValidationDataResponse? = null
    var reviewAllowed: Boolean? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          allowedAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          allowedAmountForTaxes = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          commission = nullableCommissionAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          details = nullableListOfCommissionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          actions = nullableListOfActionsAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          isInsufficientFunds = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          data = nullableValidationDataResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          reviewAllowed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        // Clears no mask bit because status_code is not a constructor parameter; an explicit null
        // throws a JsonDataException built by Moshi's Util.
        11 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "statusCode", "status_code", reader)
      }
    }
    reader.endObject()
    val error: Error.Restrictions
    // The eleven bits 0x1 through 0x400 together are 0x7FF, and -1 with them cleared is -2048, so
    // this holds only when every constructor key appeared. If only "title" was absent, bit 0x20
    // stays set, mask0 is -2016, and the else branch runs.
    if (mask0 == -2048) {
      error = Error.Restrictions(allowedAmount, allowedAmountForTaxes, commission, currency,
          details, title, message, actions, isInsufficientFunds, data, reviewAllowed)
    } else {
      // Some fields are missing: use the synthetic constructor so their defaults apply.
      val localConstructor: Constructor<Error.Restrictions> = this.constructorRef
          ?: Error.Restrictions::class.java.getDeclaredConstructor(Double::class.javaObjectType,
              Double::class.javaObjectType, Error.Restrictions.Commission::class.java,
              String::class.java, List::class.java, String::class.java, String::class.java,
              List::class.java, Boolean::class.javaObjectType,
              Error.ValidationError.ValidationDataResponse::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask0 tell the constructor which arguments to replace with their declared
      // defaults; the final null fills the marker parameter.
      error = localConstructor.newInstance(allowedAmount, allowedAmountForTaxes, commission,
          currency, details, title, message, actions, isInsufficientFunds, data, reviewAllowed,
          mask0, null)
    }

    return error.apply {
      // If the JSON had no status_code, the value the object already holds is kept.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * A null value throws; callers needing null support wrap this adapter with nullSafe(). Null
   * properties are still passed to their nested adapters.
   */
  override fun toJson(writer: JsonWriter, value: Error.Restrictions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed_amount")
    nullableDoubleAdapter.toJson(writer, value.allowedAmount)

    writer.name("allowed_amount_for_taxes")
    nullableDoubleAdapter.toJson(writer, value.allowedAmountForTaxes)

    writer.name("commission")
    nullableCommissionAdapter.toJson(writer, value.commission)

    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)

    writer.name("details")
    nullableListOfCommissionResponseAdapter.toJson(writer, value.details)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)

    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)

    writer.name("actions")
    nullableListOfActionsAdapter.toJson(writer, value.actions)

    writer.name("is_insufficient_funds")
    nullableBooleanAdapter.toJson(writer, value.isInsufficientFunds)

    writer.name("data")
    nullableValidationDataResponseAdapter.toJson(writer, value.data)

    writer.name("review_allowed")
    nullableBooleanAdapter.toJson(writer, value.reviewAllowed)

    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)

    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 40 is the exact length of the result: 21 characters of prefix, 18 of type name
    // and the closing parenthesis.
    return buildString(40) {
      append("GeneratedJsonAdapter(")
      append("Error.Restrictions")
      append(')')
    }
  }
}
