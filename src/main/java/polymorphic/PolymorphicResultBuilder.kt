package polymorphic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Adapter factory for a polymorphic base type: the string under labelKey picks the subtype whose
 * adapter reads the whole object. Each with/add call returns a new builder, so one builder can be
 * extended without changing the other. A label with no registered subtype goes to fallbackAdapter;
 * without one it fails, as does an object with no label.
 */
class PolymorphicResultBuilder<T>(
    val baseType: Class<T>,
    val labelKey: String,
    val labels: List<String>,
    val subtypes: List<Type>,
    val fallbackAdapter: JsonAdapter<Any>?,
) : JsonAdapter.Factory {

    fun withSubtype(label: String, subtype: Class<out T>): PolymorphicResultBuilder<T> =
        PolymorphicResultBuilder(baseType, labelKey, labels + label, subtypes + subtype, fallbackAdapter)

    fun addSubtype(label: String, subtype: Class<out T>): PolymorphicResultBuilder<T> =
        withSubtype(label, subtype)

    /**
     * An unregistered label yields defaultValue; the object it came with is skipped.
     */
    fun withDefaultValue(defaultValue: T?): PolymorphicResultBuilder<T> =
        PolymorphicResultBuilder(baseType, labelKey, labels, subtypes, DefaultValueAdapter(defaultValue))

    fun withDefault(defaultValue: T?): PolymorphicResultBuilder<T> = withDefaultValue(defaultValue)

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) {
            return null
        }
        val adapters = subtypes.map { moshi.adapter<Any>(it) }
        return PolymorphicAdapter(labelKey, labels, subtypes, adapters, fallbackAdapter).nullSafe()
    }

    private class DefaultValueAdapter(private val defaultValue: Any?) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            reader.skipValue()
            return defaultValue
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            throw IllegalArgumentException("Cannot write the default value " + value)
        }
    }

    private class PolymorphicAdapter(
        private val labelKey: String,
        private val labels: List<String>,
        private val subtypes: List<Type>,
        private val adapters: List<JsonAdapter<Any>>,
        private val fallbackAdapter: JsonAdapter<Any>?,
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            val index = labelIndex(reader.peekJson())
            val adapter = if (index == -1) fallbackAdapter else adapters[index]
            return adapter?.fromJson(reader)
        }

        /**
         * Reads ahead on a copy of the reader, so the subtype adapter still sees the whole object.
         * Returns -1 for a label with a fallback to take it.
         */
        private fun labelIndex(peek: JsonReader): Int {
            peek.use {
                it.setFailOnUnknown(false)
                it.beginObject()
                while (it.hasNext()) {
                    if (it.nextName() != labelKey) {
                        it.skipValue()
                        continue
                    }
                    val label = it.nextString()
                    val index = labels.indexOf(label)
                    if (index == -1 && fallbackAdapter == null) {
                        throw JsonDataException(
                            "Expected one of $labels for key '$labelKey' but found '$label'. " +
                                "Register a subtype for this label.",
                        )
                    }
                    return index
                }
            }
            throw JsonDataException("Missing label for $labelKey")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            val index = subtypes.indexOf(value!!.javaClass)
            val adapter = if (index == -1) {
                fallbackAdapter ?: throw IllegalArgumentException(
                    "Expected one of $subtypes but found $value, a ${value.javaClass}.",
                )
            } else {
                adapters[index]
            }
            writer.beginObject()
            if (index != -1) {
                writer.name(labelKey).value(labels[index])
            }
            val token = writer.beginFlatten()
            adapter.toJson(writer, value)
            writer.endFlatten(token)
            writer.endObject()
        }

        override fun toString(): String = "PolymorphicResultBuilder($labelKey)"
    }

    companion object {
        @JvmStatic
        fun <T> of(labelKey: String, baseType: Class<T>): PolymorphicResultBuilder<T> =
            PolymorphicResultBuilder(baseType, labelKey, emptyList(), emptyList(), null)

        @JvmStatic
        fun <T> create(labelKey: String, baseType: Class<T>): PolymorphicResultBuilder<T> =
            of(labelKey, baseType)
    }
}
