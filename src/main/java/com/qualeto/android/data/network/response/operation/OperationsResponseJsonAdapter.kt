/*
 * Reads and writes OperationsResponse using Moshi, handing the operations array to a list adapter
 * built on OperationResponse. fromJson records in a bit mask whether operations_on_wait_amount
 * appeared. If it did, the primary constructor is called directly. Otherwise a Kotlin defaults
 * constructor, looked up by reflection and cached, lets the property's declared default apply.
 */
package com.qualeto.android.data.network.response.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OperationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OperationsResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("operations_on_wait_amount", "operations")

    @Volatile
    private var constructorCache: Constructor<OperationsResponse>? = null

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "operationsOnWaitAmount")

    private val operationsAdapter: JsonAdapter<List<OperationResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OperationResponse::class.java),
            emptySet(),
            "operations"
        )

    override fun fromJson(reader: JsonReader): OperationsResponse {
        reader.beginObject()
        var operationsOnWaitAmount: Int? = null
        var operations: List<OperationResponse>? = null
        // Bit 0 stands for operationsOnWaitAmount, the only parameter with a default. A set bit
        // tells the defaults constructor to use the default, so starting at -1 marks the parameter
        // as not supplied.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operationsOnWaitAmount = integerAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2. This also happens for an explicit JSON
                    // null, which is then passed as given.
                    mask = (mask and 0xfffffffe.toInt())
                }
                1 -> operations = operationsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"operations_on_wait_amount":3,"operations":[]} leaves mask at -2 and takes the
        // plain constructor. {"operations":[]} leaves it at -1 and takes the reflective path,
        // where the default applies.
        return if (mask == (0xfffffffe.toInt())) {
            OperationsResponse(
                operationsOnWaitAmount = operationsOnWaitAmount,
                operations = operations
            )
        } else {
            // The defaults constructor fills in operationsOnWaitAmount when it was absent
            val localConstructor: Constructor<OperationsResponse>? = this.constructorCache
            if (localConstructor == null) {
                // The parameter list must match the Kotlin defaults constructor exactly: the boxed
                // Int, the List, an int mask and the default-constructor marker.
                val constructor = OperationsResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorCache = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(operationsOnWaitAmount, operations, mask, null)
        }
    }

    /**
     * Writes both keys in a fixed order and refuses a null value with NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: OperationsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operations_on_wait_amount")
        integerAdapter.toJson(writer, value_.operationsOnWaitAmount)
        writer.name("operations")
        operationsAdapter.toJson(writer, value_.operations)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("OperationsResponse")
            append(')')
        }
    }
}
