/*
 * Converts Scarlet messages to and from values of T through a Moshi JsonAdapter. Text messages are
 * parsed as they are; byte messages are decoded as UTF-8 after a leading byte order mark is
 * dropped; outgoing values are always sent as text. The nested factory asks Moshi for an adapter
 * for each requested type, passing along only JsonQualifier annotations, and wraps that adapter in
 * a converter.
 */
package app.json

import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonQualifier
import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter

class JsonConverter<T>(
    val adapter: JsonAdapter<T>,
) : MessageAdapter<T> {

    override fun fromMessage(content: Message): T {
        val json = when (content) {
            is Message.Text -> content.value
            is Message.Bytes -> {
                val src = content.value
                val length = src.size
                // Covers the whole array, from 0 up to its size, so okio can compare and decode
                // it.
                val bytes = src.toByteString(0, length)
                val bom = utf8Bom
                // Drop a leading UTF-8 byte order mark before decoding the text.
                if (bytes.rangeEquals(0, bom, 0, bom.size)) {
                    bytes.substring(bom.size).utf8()
                } else {
                    bytes.utf8()
                }
            }
            else -> throw IllegalArgumentException("Unknown message: $content")
        }
        // A null parse result becomes a NullPointerException here rather than a null T.
        return adapter.fromJson(json)!!
    }

    override fun toMessage(value: T): Message {
        val json = adapter.toJson(value)
        return Message.Text(json)
    }

    class JsonConverterFactory(
        val moshi: Moshi,
    ) : MessageAdapter.Factory {

        val config = JsonConverterConfig()

        override fun create(
            type: java.lang.reflect.Type,
            annotations: Array<Annotation>,
        ): MessageAdapter<*> {
            // Only annotations whose own class is annotated with JsonQualifier are passed to Moshi as
            // qualifiers; all others are dropped.
            val set = annotations.filter { annotation ->
                annotation.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java)
            }.toSet()
            val adapter: JsonAdapter<Any?> = moshi.adapter(type, set, null)
            return with(config) { JsonConverter(adapter) }
        }

        /**
         * Every instance equals every other and hashes to 0, so any two compare as the same
         * config.
         */
        class JsonConverterConfig {
            override fun equals(other: Any?): Boolean {
                if (this !== other) {
                    if (other !is JsonConverterConfig) {
                        return false
                    }
                }
                return true
            }

            override fun hashCode(): Int {
                return 0
            }

            override fun toString(): String {
                return "Config(lenient=false, serializeNull=false, failOnUnknown=false)"
            }
        }
    }

    companion object {
        init {
            val moshi = Moshi.Builder().build()
        }

        /**
         * Compared against the first bytes of each Bytes message in fromMessage.
         */
        val utf8Bom: ByteString = "EFBBBF".decodeHex()
    }
}
