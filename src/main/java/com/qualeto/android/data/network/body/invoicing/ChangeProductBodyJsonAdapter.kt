/*
 * Converts ChangeProductBody to and from JSON with one delegate adapter per property type, each
 * looked up once in the constructor from the given Moshi. fromJson collects each known key into a
 * nullable local and skips unknown keys. Only after the object closes does it check that name,
 * quantity, unit and price were seen. A required key holding JSON null fails at once, while a
 * required key that never appears fails at construction, so the two errors differ. toJson writes
 * all six keys in declaration order.
 */
package com.qualeto.android.data.network.body.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class ChangeProductBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeProductBody>() {
   private val options: JsonReader.Options = JsonReader.Options.of("old_product_id", "name",
       "quantity", "unit", "price", "vat")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oldProductId")

  /**
   * Shared by both name and unit; non-null is enforced by the checks in fromJson, not by this
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "quantity")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  /**
   * The boxed Integer class is used so that a null vat can be represented.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vat")

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): ChangeProductBody {
    reader.beginObject()
    var oldProductId: String? = null
    var name: String? = null
    var quantity: BigDecimal? = null
    var unit: String? = null
    var price: Double? = null
    var vat: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> oldProductId = nullableStringAdapter.fromJson(reader)
        // Example: {"name": null} throws here through unexpectedNull, whereas an object with no
        // name key at all reaches the missingProperty check below.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> quantity = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
        3 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
        4 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        5 -> vat = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // oldProductId and vat pass through as null when absent; if several required properties are
    // missing, the first one in this argument order is the one reported.
    return ChangeProductBody(
        oldProductId = oldProductId,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        vat = vat
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangeProductBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("old_product_id")
    nullableStringAdapter.toJson(writer, value_.oldProductId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("quantity")
    bigDecimalAdapter.toJson(writer, value_.quantity)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("vat")
    nullableIntAdapter.toJson(writer, value_.vat)
    writer.endObject()
  }

   @Suppress("SpellCheckingInspection")
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ChangeProductBody").append(')')
  }
}
